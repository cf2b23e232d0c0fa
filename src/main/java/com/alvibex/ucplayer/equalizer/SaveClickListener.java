package com.alvibex.ucplayer.equalizer;

import android.view.View;

/**
 * Asks for a name and saves the current levels as a new preset.
 */
class SaveClickListener implements View.OnClickListener {
    final PresetBar presetBar;

    SaveClickListener(PresetBar presetBar) {
        this.presetBar = presetBar;
    }

    @Override
    public void onClick(View view) {
        // The naming dialog and the saving are left to the controller.
        this.presetBar.controller.showSaveDialog();
    }
}
