/*
 * Keeps the volume slider and percent label in step with the system music volume whenever the
 * volume-changed broadcast arrives. The percent uses integer division, so 10 of 15 shows 66 %. The
 * receiver is registered in initVolume and unregistered in onDestroy.
 */
package com.alvibex.ucplayer.equalizer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

class VolumeReceiver extends BroadcastReceiver {
    final PlayerEqualizerActivity activity;


    VolumeReceiver(PlayerEqualizerActivity equalizerActivity) {
        activity = equalizerActivity;
    }

    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("android.media.VOLUME_CHANGED_ACTION")) {
            activity.currentVolume = activity.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            activity.volumeBar.setProgress(activity.currentVolume);
            activity.volumeText.setText(new StringBuilder(String.valueOf(activity.currentVolume * 100 / activity.maxVolume)).append(" %").toString());
        }

    }
}
