/*
 * Shows the favorite songs. It points the shared song adapter at list id 5 with source key "fav"
 * and loads the controller's favorites. It then swaps the tab pager for the song list, scrolls to
 * the playing index and sets the favorites title.
 */
package com.alvibex.ucplayer.activity;

import android.view.View;

import com.alvibex.ucplayer.R;

class FavoriteTabClickListener implements View.OnClickListener {
    final MainSongsController owner;

    FavoriteTabClickListener(MainSongsController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        // The id and keys are later compared with the service's playlist type and values to decide
        // whether row-highlight updates apply here. onBackPressed treats id 5 as a top-level list.
        owner.songListAdapter.setListId(5);
        owner.songListAdapter.setSourceKey("fav");
        owner.songListAdapter.setExtraKey("");
        owner.songListAdapter.setSongs(owner.favorites);
        owner.songListAdapter.notifyDataSetChanged();
        if (owner.songList.getAdapter() == null) {
            owner.songList.setAdapter(owner.songListAdapter);
        }
        owner.viewPager.setVisibility(View.GONE);
        owner.songList.setVisibility(View.VISIBLE);
        // scroll to the current position.
        if (PhotoPlayerService.currentIndex != -1) {
            owner.songList.scrollToPosition(PhotoPlayerService.currentIndex);
        }
        owner.titleText.setText(owner.activity.getString(R.string.tab_name5));
    }
}
