package com.alvibex.ucplayer.equalizer;

import android.content.DialogInterface;

/**
 * Cancel does nothing extra; the dialog dismisses itself and nothing is changed.
 */
class RenameCancelListener implements DialogInterface.OnClickListener {
    final PresetBar presetBar;

    RenameCancelListener(PresetBar presetBar) {
        this.presetBar = presetBar;
    }

    /**
     * Leaves the preset name and the saved list as they were.
     */
    public void onClick(DialogInterface dialog, int which) {
    }
}
