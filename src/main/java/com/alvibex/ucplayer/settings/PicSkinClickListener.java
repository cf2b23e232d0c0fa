/*
 * Opens the bundled picture chooser, PlayerSettingPicActivity, only while the picture skin
 * checkbox on the settings screen is checked; other clicks do nothing.
 */
package com.alvibex.ucplayer.settings;

import android.content.Intent;
import android.view.View;

class PicSkinClickListener implements View.OnClickListener {
    final PlayerSettingActivity activity;

    PicSkinClickListener(PlayerSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.picSkinCheckBox.isChecked()) {
            this.activity.startActivity(new Intent(this.activity, PlayerSettingPicActivity.class));
        }

    }
}
