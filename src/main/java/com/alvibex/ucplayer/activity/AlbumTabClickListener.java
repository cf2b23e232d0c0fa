/*
 * Replaces the tab pager with the grouped list. It puts the shared group adapter in mode 2, fills
 * it with the controller's albums and sets the album title.
 */
package com.alvibex.ucplayer.activity;

import android.view.View;

import com.alvibex.ucplayer.R;

class AlbumTabClickListener implements View.OnClickListener {
    final MainSongsController owner;

    AlbumTabClickListener(MainSongsController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.viewPager.setVisibility(View.GONE);
        owner.aagAdapter.setMode(2);
        owner.aagAdapter.setItems(owner.albums);
        owner.aagAdapter.notifyDataSetChanged();
        // The adapter is attached only on the first click; later clicks refill the one already
        // attached.
        if (owner.aagList.getAdapter() == null) {
            owner.aagList.setAdapter(owner.aagAdapter);
        }
        owner.aagList.setVisibility(View.VISIBLE);
        owner.titleText.setText(owner.activity
                .getString(R.string.tab_name3));
    }
}
