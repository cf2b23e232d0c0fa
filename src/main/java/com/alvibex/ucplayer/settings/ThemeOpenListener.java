/*
 * Opens the theme list screen, PlayerSettingThemActivity, when its row on the settings screen is
 * clicked.
 */
package com.alvibex.ucplayer.settings;

import android.content.Intent;
import android.view.View;

class ThemeOpenListener implements View.OnClickListener {
    final PlayerSettingActivity activity;

    ThemeOpenListener(PlayerSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, PlayerSettingThemActivity.class));
    }
}
