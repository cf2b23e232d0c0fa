package com.alvibex.ucplayer.theme;

import android.widget.SeekBar;

import java.io.IOException;

/**
 * Seek bar listener for DefaultPlayerPanel; only drags by the user seek.
 */
class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
    final DefaultPlayerPanel fragment;

    ProgressSeekListener(DefaultPlayerPanel owner) {
        fragment = owner;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is true only for user changes, so progress set by code does not seek back into the
        // player.
        if (fromUser) {
            try {
                if (fragment.playerService != null)
                    fragment.playerService.seekTo(progress);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The seek bar range is the track duration in milliseconds, so progress formats directly as
            // mm:ss.
            fragment.startTimeView.setText(fragment.timeFormat.format(progress));
        }
    }
}
