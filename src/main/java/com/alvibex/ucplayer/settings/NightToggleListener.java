/*
 * Flips the night checkbox and stores it as "night". Turning night on clears the fade, custom
 * color and both picture flags, plus their checkboxes. Turning it off enables fade instead, so
 * leaving night mode from this screen always lands on the fade background.
 */
package com.alvibex.ucplayer.settings;

import android.view.View;

class NightToggleListener implements View.OnClickListener {
    final PlayerSettingActivity activity;

    NightToggleListener(PlayerSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.nightCheckBox.toggle();
        this.activity.prefsEditor.putBoolean("night", this.activity.nightCheckBox.isChecked());
        if (this.activity.nightCheckBox.isChecked()) {
            this.activity.prefsEditor.putBoolean("skinfade", false);
            this.activity.prefsEditor.putBoolean("myskincoloropen", false);
            this.activity.prefsEditor.putBoolean("skinpicopen", false);
            this.activity.prefsEditor.putBoolean("skinpicopen", false);
            this.activity.prefsEditor.putBoolean("skinpiccustomopen", false);
            this.activity.colorCheckBox.setChecked(false);
            this.activity.fadeCheckBox.setChecked(false);
            this.activity.customPicCheckBox.setChecked(false);
            this.activity.picSkinCheckBox.setChecked(false);
        } else {
            this.activity.prefsEditor.putBoolean("skinfade", true);
            this.activity.fadeCheckBox.setChecked(true);
        }

        // applySkin checks "night" before any other flag, so a black background wins as soon as
        // this is committed.
        this.activity.prefsEditor.commit();
        this.activity.skinBackground.applySkin();
    }
}
