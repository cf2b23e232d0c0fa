/*
 * Handles the save button of the rename dialog. For a non-blank name it writes the name into the
 * preset at position, serialises the whole presets list to JSON under "equalizerlist", commits,
 * and refreshes the bar.
 */
package com.alvibex.ucplayer.equalizer;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alvibex.ucplayer.R;

/**
 * Gives the preset at position the typed name and saves the list; a blank name is refused.
 */
class RenameSaveListener implements DialogInterface.OnClickListener {
    final PresetBar presetBar;
    private final EditText editText;
    private final int position;

    RenameSaveListener(PresetBar presetBar, EditText editText, int position) {
        this.presetBar = presetBar;
        this.editText = editText;
        this.position = position;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Blank means empty after trimming, so "   " is refused with the eq_empty toast. The saved
        // name is the untrimmed text, so " Rock " keeps its spaces.
        if (editText.getText().toString().trim().equals("")) {
            Toast.makeText(presetBar.activity, presetBar.activity.getString(R.string.eq_empty), Toast.LENGTH_SHORT).show();
        } else {
            ((Preset) presetBar.playerService.controller.presets.get(position)).setName(editText.getText().toString());
            presetBar.playerService.prefsEditor.putString("equalizerlist", JSON.toJSONString(presetBar.playerService.controller.presets));
            // commit writes synchronously, so the prefs hold the new list before refresh runs.
            presetBar.playerService.prefsEditor.commit();
            presetBar.refresh();
        }
    }
}
