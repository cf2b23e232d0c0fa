/*
 * Runs after showLoading's 600 ms delay. It hides the loading layer, then reads the controller's
 * pendingAction. It opens the equalizer for 1 or the settings screen for 2, and does nothing more
 * for any other value.
 */
package com.alvibex.ucplayer.activity;

import android.content.Intent;
import android.view.View;

import com.alvibex.ucplayer.equalizer.PlayerEqualizerActivity;
import com.alvibex.ucplayer.settings.PlayerSettingActivity;

class OpenSettingsRunnable implements Runnable {
    final MainSongsController owner;

    OpenSettingsRunnable(MainSongsController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // If back was pressed during the delay, the layer is already hidden, but the pending
        // screen still opens.
        owner.loadingLayout.setVisibility(View.GONE);
        // Open the equalizer or the settings screen if one was requested
        if(owner.pendingAction == 1) {
            Intent intent = new Intent(owner.activity,
                            PlayerEqualizerActivity.class);
            owner.activity.startActivity(intent);
        } else if(owner.pendingAction == 2) {
            Intent settings = new Intent(owner.activity,
                            PlayerSettingActivity.class);
            owner.activity.startActivity(settings);
        }
    }
}
