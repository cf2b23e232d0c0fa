/*
 * Replaces the tab pager with the grouped list, in mode 1 with the controller's artists, and sets
 * the artist title. The artist, album and genre tabs share aagAdapter and aagList, so each click
 * overwrites the mode and items left by the others.
 */
package com.alvibex.ucplayer.activity;

import android.view.View;

import com.alvibex.ucplayer.R;

class ArtistTabClickListener implements View.OnClickListener {
    final MainSongsController owner;

    ArtistTabClickListener(MainSongsController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.viewPager.setVisibility(View.GONE);
        owner.aagAdapter.setMode(1);
        owner.aagAdapter.setItems(owner.artists);
        owner.aagAdapter.notifyDataSetChanged();
        if (owner.aagList.getAdapter() == null) {
            owner.aagList.setAdapter(owner.aagAdapter);
        }
        owner.aagList.setVisibility(View.VISIBLE);
        // Update the title to reflect we are viewing "Artists"
        owner.titleText.setText(owner.activity
                .getString(R.string.tab_name2));
    }
}
