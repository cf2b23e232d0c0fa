package com.alvibex.ucplayer.equalizer;

import android.content.DialogInterface;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * Removes the preset at position and saves the list. The selection stays on the preset it was on,
 * or moves to the next one (the last one at the end) when that preset is the one removed.
 */
class DeleteConfirmListener implements DialogInterface.OnClickListener {
    final PresetBar presetBar;
    private final int position;

    DeleteConfirmListener(PresetBar presetBar, int position) {
        this.presetBar = presetBar;
        this.position = position;
    }

    public void onClick(DialogInterface dialog, int which) {
        List presets = presetBar.playerService.controller.presets;
        // the last preset is kept: the screen needs one to show
        if (presets.size() > 1) {
            presets.remove(position);
            // Falls back to 1 when no selection was saved.
            int index = presetBar.prefs.getInt("index", 1);
            boolean selectedRemoved = index == position;
            // Example: presets 0 to 4 with index 3; removing 1 shifts index to 2, which is still
            // the same preset.
            if (index > position) {
                index--;
            }
            // Example: size was 5 with index 4 removed; size is now 4, so index becomes 3, the new
            // last preset.
            if (index >= presets.size()) {
                index = presets.size() - 1;
            }
            // Index and list are committed together, so the saved selection always fits the saved
            // list.
            presetBar.playerService.prefsEditor.putInt("index", index);
            presetBar.playerService.prefsEditor.putString("equalizerlist", JSON.toJSONString(presets));
            presetBar.playerService.prefsEditor.commit();
            // Only a removed selection needs new levels; otherwise the same preset stays applied.
            if (selectedRemoved) {
                presetBar.controller.applyPreset();
                if (presetBar.prefs.getBoolean("eqoff", true)) {
                    presetBar.controller.applyEffects();
                }
            }
            presetBar.refresh();
        }
    }
}
