/*
 * Closes the bundled picture chooser screen when its back button is clicked, by finishing
 * PlayerSettingPicActivity.
 */
package com.alvibex.ucplayer.settings;

import android.view.View;

class PicBackListener implements View.OnClickListener {
    final PlayerSettingPicActivity activity;

    PicBackListener(PlayerSettingPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
