/*
 * Saves the state of the picture chooser screen's enable checkbox. "skinpicopen" follows the
 * checkbox, while custom picture, custom color and night are cleared on every click. Fade is set
 * to the opposite of the checkbox, and its row is hidden or shown to match. This listener neither
 * toggles the checkbox nor calls applySkin; only the preferences and that row change.
 */
package com.alvibex.ucplayer.settings;

import android.view.View;

class PicEnableListener implements View.OnClickListener {
    final PlayerSettingPicActivity activity;

    PicEnableListener(PlayerSettingPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.prefsEditor.putBoolean("skinpicopen", this.activity.picSkinCheckBox.isChecked());
        this.activity.prefsEditor.putBoolean("skinpiccustomopen", false);
        this.activity.prefsEditor.putBoolean("myskincoloropen", false);
        this.activity.prefsEditor.putBoolean("night", false);
        if (this.activity.picSkinCheckBox.isChecked()) {
            this.activity.prefsEditor.putBoolean("skinfade", false);
            // The fade option is hidden while a picture is in use.
            this.activity.fadeView.setVisibility(View.GONE);
        } else {
            this.activity.prefsEditor.putBoolean("skinfade", true);
            this.activity.fadeView.setVisibility(View.VISIBLE);
        }

        this.activity.prefsEditor.commit();
    }
}
