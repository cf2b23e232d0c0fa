/*
 * Flips the bundled picture checkbox. Checking it clears fade, night, custom picture and custom
 * color, in both the preferences and the checkboxes. Unchecking it turns fade back on.
 * "skinpicopen" is cleared inside the branch and then overwritten after it, so it ends up equal to
 * the checkbox either way.
 */
package com.alvibex.ucplayer.settings;

import android.view.View;

class PicToggleListener implements View.OnClickListener {
    final PlayerSettingActivity activity;

    PicToggleListener(PlayerSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.picSkinCheckBox.toggle();
        if (this.activity.picSkinCheckBox.isChecked()) {
            this.activity.prefsEditor.putBoolean("skinfade", false);
            this.activity.prefsEditor.putBoolean("skinpicopen", false);
            this.activity.prefsEditor.putBoolean("night", false);
            this.activity.prefsEditor.putBoolean("skinpiccustomopen", false);
            this.activity.prefsEditor.putBoolean("myskincoloropen", false);
            this.activity.nightCheckBox.setChecked(false);
            this.activity.fadeCheckBox.setChecked(false);
            this.activity.colorCheckBox.setChecked(false);
            this.activity.customPicCheckBox.setChecked(false);
        } else {
            this.activity.prefsEditor.putBoolean("skinfade", true);
            this.activity.fadeCheckBox.setChecked(true);
        }

        // The editor keeps the last value put for a key, so this put overrides the false written
        // above.
        this.activity.prefsEditor.putBoolean("skinpicopen", this.activity.picSkinCheckBox.isChecked());
        this.activity.prefsEditor.commit();
        // When "skinpicopen" is true and neither night nor custom color is set, applySkin loads
        // the asset picture indexed by "myskin".
        this.activity.skinBackground.applySkin();
    }
}
