/*
 * Closes the theme list screen when its back button is clicked, by finishing the
 * PlayerSettingThemActivity it was built with.
 */
package com.alvibex.ucplayer.settings;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final PlayerSettingThemActivity activity;

    BackClickListener(PlayerSettingThemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
