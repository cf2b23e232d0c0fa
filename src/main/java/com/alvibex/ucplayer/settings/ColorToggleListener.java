/*
 * Flips the custom color checkbox and keeps the background modes exclusive. Checking it turns off
 * night, fade, bundled picture and custom picture, both in the preferences and on their
 * checkboxes. Unchecking it falls back to the fade mode. The flags are committed before
 * SkinBackground.applySkin reads them, so the background changes at once.
 */
package com.alvibex.ucplayer.settings;

import android.view.View;

class ColorToggleListener implements View.OnClickListener {
    final PlayerSettingActivity activity;

    ColorToggleListener(PlayerSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The checkbox is toggled first, so every isChecked call below sees the new state.
        this.activity.colorCheckBox.toggle();
        if (this.activity.colorCheckBox.isChecked()) {
            this.activity.colorPickView.setClickable(true);
            this.activity.prefsEditor.putBoolean("skinfade", false);
            this.activity.prefsEditor.putBoolean("skinpicopen", false);
            this.activity.prefsEditor.putBoolean("night", false);
            this.activity.prefsEditor.putBoolean("skinpiccustomopen", false);
            this.activity.prefsEditor.putBoolean("skinpicopen", false);
            this.activity.nightCheckBox.setChecked(false);
            this.activity.fadeCheckBox.setChecked(false);
            this.activity.picSkinCheckBox.setChecked(false);
            this.activity.customPicCheckBox.setChecked(false);
        } else {
            this.activity.prefsEditor.putBoolean("skinfade", true);
            this.activity.fadeCheckBox.setChecked(true);
        }

        // Written after the branch so "myskincoloropen" matches the checkbox in both cases.
        this.activity.prefsEditor.putBoolean("myskincoloropen", this.activity.colorCheckBox.isChecked());
        // applySkin reads the mode flags from the preferences, so they are committed before it
        // runs.
        this.activity.prefsEditor.commit();
        this.activity.skinBackground.applySkin();
    }
}
