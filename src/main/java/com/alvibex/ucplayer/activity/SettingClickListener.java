/*
 * Shows the loading layer with pending action 2, so OpenSettingsRunnable opens the settings screen
 * after its delay.
 */
package com.alvibex.ucplayer.activity;

import android.view.View;

class SettingClickListener implements View.OnClickListener {
    final MainSongsController owner;

    SettingClickListener(MainSongsController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.showLoading(2);
    }
}
