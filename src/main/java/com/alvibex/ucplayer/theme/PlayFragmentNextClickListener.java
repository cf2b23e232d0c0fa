/*
 * Moves the bound player service to its next track on a click, doing nothing before a service is
 * bound.
 */
package com.alvibex.ucplayer.theme;

import android.view.View;

import java.io.IOException;

/**
 * Skips to the next track and resets the shown progress to 0.
 */
class PlayFragmentNextClickListener implements View.OnClickListener {
    final PlayFragment fragment;

    PlayFragmentNextClickListener(PlayFragment owner) {
        fragment = owner;
    }

    @Override
    public void onClick(View view) {
        try {
            if (fragment.playerService != null) {
                fragment.playerService.playNext();
                // Reached only when playNext returns without an IOException, so a failed skip
                // leaves the old progress shown.
                fragment.seekBar.setProgress(0);
                fragment.startTimeText.setText(fragment.timeFormat.format(0));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
