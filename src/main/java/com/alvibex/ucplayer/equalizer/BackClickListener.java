package com.alvibex.ucplayer.equalizer;

import android.view.View;

/**
 * Does what the back key does: closes an open preset list, else leaves the screen.
 */
class BackClickListener implements View.OnClickListener {
    final PresetBar presetBar;

    BackClickListener(PresetBar presetBar) {
        this.presetBar = presetBar;
    }

    @Override
    public void onClick(View view) {
        // Goes through onBackPressed so the on-screen button and the back key behave alike.
        this.presetBar.activity.onBackPressed();
    }
}
