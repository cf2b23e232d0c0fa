package com.alvibex.ucplayer.activity;

import android.view.View;

import com.alvibex.ucplayer.R;

/**
 * Shows all songs; with an empty library the list is not shown and only the title changes.
 */
class AllTabClickListener implements View.OnClickListener {
    final MainSongsController owner;

    AllTabClickListener(MainSongsController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (owner.allSongs.size() != 0) {
            // Set the list adapter
            owner.songListAdapter.setListId(0);
            owner.songListAdapter.setSourceKey("");
            owner.songListAdapter.setExtraKey("");
            owner.songListAdapter.setSongs(owner.allSongs);
            owner.songListAdapter.notifyDataSetChanged();
            // Set the adapter if it isn't already set
            if (owner.songList.getAdapter() == null) {
                owner.songList.setAdapter(owner.songListAdapter);
            }
            // Make the tabs invisible and songs list visible
            owner.viewPager.setVisibility(View.GONE);
            owner.songList.setVisibility(View.VISIBLE);
            // Get the current index if there is one and scroll
            if (PhotoPlayerService.currentIndex != -1) {
                owner.songList.scrollToPosition(PhotoPlayerService.currentIndex);
            }
        }
        owner.titleText.setText(owner.activity
                .getString(R.string.tab_name1));
    }
}
