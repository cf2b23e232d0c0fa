/*
 * Sets the system music volume from the slider on every change, whether the user moved it or not.
 * Flags of 0 mean no system volume panel is shown. It then updates the percent label with integer
 * division, so 5 of 15 shows 33 %.
 */
package com.alvibex.ucplayer.equalizer;

import android.media.AudioManager;
import android.widget.SeekBar;

class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
    final PlayerEqualizerActivity activity;


    VolumeSeekListener(PlayerEqualizerActivity equalizerActivity) {
        activity = equalizerActivity;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {

        this.activity.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
        this.activity.volumeBar.setProgress(progress);
        this.activity.volumeText.setText(new StringBuilder(String.valueOf(progress * 100 / this.activity.maxVolume)).append(" %").toString());

    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
