/*
 * Finishes the screen's setup once the player service is bound. It takes the service from the
 * binder, attaches the preset bar, then attaches the controller and applies the stored preset. The
 * controller's attach must come before applyPreset, which uses the views and player gathered
 * there. Disconnection is ignored, so the activity keeps its service reference.
 */
package com.alvibex.ucplayer.equalizer;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.alvibex.ucplayer.activity.PlayerBinder;

class PlayerServiceConnection implements ServiceConnection {
    final PlayerEqualizerActivity activity;

    PlayerServiceConnection(PlayerEqualizerActivity equalizerActivity) {
        activity = equalizerActivity;
    }

    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        this.activity.playerService = ((PlayerBinder) iBinder).getService();
        if (this.activity.presetBar != null) {
            this.activity.presetBar.attach(this.activity.playerService, this.activity.controller);
        }
        if (this.activity.controller != null) {
            this.activity.controller.attach(this.activity.playerService, this.activity.presetBar);
            this.activity.controller.applyPreset();
        }
    }

    public void onServiceDisconnected(ComponentName componentName) {
    }
}
