package com.alvibex.ucplayer.equalizer;

import android.view.View;

/**
 * A tap beside the rows of the open preset list closes it.
 */
class ListClickListener implements View.OnClickListener {
    final PresetBar presetBar;

    ListClickListener(PresetBar presetBar) {
        this.presetBar = presetBar;
    }

    @Override
    public void onClick(View view) {
        // Only hides the list; the selection and the presets are left unchanged.
        this.presetBar.listToggle.setVisibility(View.GONE);
    }
}
