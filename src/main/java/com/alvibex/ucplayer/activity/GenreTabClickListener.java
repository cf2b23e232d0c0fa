/*
 * Shows the genre groups. It hides the tab pager, puts the shared group adapter in mode 4 with the
 * controller's genres, attaches the adapter on first use, shows the group list and sets the genre
 * title.
 */
package com.alvibex.ucplayer.activity;

import android.view.View;

import com.alvibex.ucplayer.R;

class GenreTabClickListener implements View.OnClickListener {
    final MainSongsController owner;

    GenreTabClickListener(MainSongsController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.viewPager.setVisibility(View.GONE);
        owner.aagAdapter.setMode(4);
        // These items replace whatever the artist or album tab left in the shared adapter.
        owner.aagAdapter.setItems(owner.genres);
        owner.aagAdapter.notifyDataSetChanged();
        if (owner.aagList.getAdapter() == null) {
            owner.aagList.setAdapter(owner.aagAdapter);
        }
        // Make sure the ArtAlbum list is visible
        owner.aagList.setVisibility(View.VISIBLE);
        // Update the title to reflect we are viewing "genres"
        owner.titleText.setText(owner.activity
                .getString(R.string.tab_name4));
    }
}
