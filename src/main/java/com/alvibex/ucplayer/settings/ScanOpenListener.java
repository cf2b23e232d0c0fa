/*
 * Opens the music scan screen, PlayerSettingScanActivity, when its row on the settings screen is
 * clicked.
 */
package com.alvibex.ucplayer.settings;

import android.content.Intent;
import android.view.View;

class ScanOpenListener implements View.OnClickListener {
    final PlayerSettingActivity activity;

    ScanOpenListener(PlayerSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, PlayerSettingScanActivity.class));
    }
}
