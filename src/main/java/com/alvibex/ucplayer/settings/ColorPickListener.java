/*
 * Opens a color chooser dialog from the settings screen, but only while the custom color checkbox
 * is checked, so clicks on the row do nothing otherwise.
 */
package com.alvibex.ucplayer.settings;

import android.view.View;

import com.alvibex.ucplayer.R;

class ColorPickListener implements View.OnClickListener {
    final PlayerSettingActivity activity;

    ColorPickListener(PlayerSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The dialog preselects the saved "myskincolor" value, or 0XFFF44336 if that key was never
        // written.
        if (this.activity.colorCheckBox.isChecked()) {
            (new com.afollestad.materialdialogs.color.ColorChooserDialog.Builder(this.activity, R.string.app_name)).preselect(this.activity.prefs.getInt("myskincolor", 0XFFF44336)).show(this.activity);
        }

    }
}
