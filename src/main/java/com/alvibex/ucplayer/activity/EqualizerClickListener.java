/*
 * Forwards each click on the panel's equalizer button to the songs controller by calling
 * showLoading with 1.
 */
package com.alvibex.ucplayer.activity;

import android.view.View;

class EqualizerClickListener implements View.OnClickListener {
    final MainPanelController owner;

    EqualizerClickListener(MainPanelController controller) {
        owner = controller;
    }

    @Override
    public void onClick(View v) {
        owner.playbackCallback.showLoading(1);
    }
}
