/*
 * Flips the fade checkbox and stores it as "skinfade". Turning fade on also clears the night,
 * custom color, bundled picture and custom picture flags and their checkboxes. Turning it off
 * leaves the other modes as they were. Committing and then calling applySkin updates the
 * background.
 */
package com.alvibex.ucplayer.settings;

import android.view.View;

class FadeToggleListener implements View.OnClickListener {
    final PlayerSettingActivity activity;

    FadeToggleListener(PlayerSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Toggled first so the isChecked reads below reflect the new state.
        this.activity.fadeCheckBox.toggle();
        this.activity.prefsEditor.putBoolean("skinfade", this.activity.fadeCheckBox.isChecked());
        if (this.activity.fadeCheckBox.isChecked()) {
            this.activity.prefsEditor.putBoolean("night", false);
            this.activity.prefsEditor.putBoolean("myskincoloropen", false);
            this.activity.prefsEditor.putBoolean("skinpicopen", false);
            this.activity.prefsEditor.putBoolean("skinpiccustomopen", false);
            this.activity.prefsEditor.putBoolean("skinpicopen", false);
            this.activity.colorCheckBox.setChecked(false);
            this.activity.nightCheckBox.setChecked(false);
            this.activity.customPicCheckBox.setChecked(false);
            this.activity.picSkinCheckBox.setChecked(false);
        }

        this.activity.prefsEditor.commit();
        // With "skinfade" false, applySkin clears fadeEnabled, so the FadeHandler loop stops at
        // its next message.
        this.activity.skinBackground.applySkin();
    }
}
