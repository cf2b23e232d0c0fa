/*
 * Reveals the bound current-list panel's container on a click; nothing here hides it again.
 */
package com.alvibex.ucplayer.theme;

import android.view.View;

class PlaylistShowListener implements View.OnClickListener {
    final PlayFragment fragment;

    PlaylistShowListener(PlayFragment owner) {
        fragment = owner;
    }

    @Override
    public void onClick(View view) {
        fragment.playlistPanel.listContainer.setVisibility(View.VISIBLE);
    }
}
