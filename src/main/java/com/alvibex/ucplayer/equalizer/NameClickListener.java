/*
 * A click makes the bar's listToggle visible; ListClickListener and a row tap in PresetViewHolder
 * set it back to GONE.
 */
package com.alvibex.ucplayer.equalizer;

import android.view.View;

/**
 * Opens the preset list.
 */
class NameClickListener implements View.OnClickListener {
    final PresetBar presetBar;

    NameClickListener(PresetBar presetBar) {
        this.presetBar = presetBar;
    }

    @Override
    public void onClick(View view) {
        this.presetBar.listToggle.setVisibility(View.VISIBLE);
    }
}
