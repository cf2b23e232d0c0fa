/*
 * Handles the custom picture row. When the row is already checked, a click turns it off and goes
 * back to the fade background. When it is unchecked, a click checks nothing here; it launches
 * ImageGridActivity for a result under imagePickRequestCode.
 */
package com.alvibex.ucplayer.settings;

import android.content.Intent;
import android.view.View;

import com.alvibex.ucplayer.imagepicker.ui.ImageGridActivity;

class CustomPicToggleListener implements View.OnClickListener {
    final PlayerSettingActivity activity;

    CustomPicToggleListener(PlayerSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.customPicCheckBox.isChecked()) {
            // The checkbox was checked, so toggling always unchecks it and "skinpiccustomopen" is
            // stored as false.
            this.activity.customPicCheckBox.toggle();
            this.activity.prefsEditor.putBoolean("skinpiccustomopen", this.activity.customPicCheckBox.isChecked());
            this.activity.prefsEditor.putBoolean("skinfade", true);
            this.activity.prefsEditor.commit();
            this.activity.fadeCheckBox.setChecked(true);
            this.activity.skinBackground.applySkin();
        } else {
            this.activity.startActivityForResult(new Intent(this.activity, ImageGridActivity.class), this.activity.imagePickRequestCode);
        }

    }
}
