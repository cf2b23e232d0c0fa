/*
 * Saves the working settings as a new named preset from the save dialog. A name that is empty
 * after trimming only shows a short notice. Otherwise the preset is appended to the service's
 * list, and the whole list is stored as JSON under "equalizerlist". The stored choice is set to
 * the new last slot, and the bar is refreshed to show it.
 */
package com.alvibex.ucplayer.equalizer;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.alvibex.ucplayer.R;

import java.util.ArrayList;

class PresetSaveListener implements DialogInterface.OnClickListener {
    final EqualizerController controller;
    private final EditText editText;

    PresetSaveListener(EqualizerController equalizerController, EditText editText) {
        controller = equalizerController;
        this.editText = editText;
    }

    public void onClick(DialogInterface dialog, int which) {
        if (editText.getText().toString().trim().equals("")) {
            Toast.makeText(controller.activity, controller.activity.getString(R.string.eq_empty), Toast.LENGTH_SHORT).show();
        } else {
            // The new preset takes a copy of the current levels, so later slider edits, which go to
            // the custom preset, leave it as saved.
            controller.playerService.controller.presets.add(new Preset(editText.getText().toString(), new ArrayList(controller.currentPreset.getLevels()), controller.currentPreset.getBassStrength().shortValue(), controller.currentPreset.getVirtualStrength().shortValue()));
            String equalizerString = com.alibaba.fastjson.JSON.toJSONString(controller.playerService.controller.presets);
            // With three presets before the add, the list holds four, so 3 is stored, which
            // refresh then reads back.
            controller.playerService.prefsEditor.putInt("index", controller.playerService.controller.presets.size() - 1);
            controller.playerService.prefsEditor.putString("equalizerlist", equalizerString);
            controller.playerService.prefsEditor.commit();
            controller.presetBar.refresh();
        }
    }
}
