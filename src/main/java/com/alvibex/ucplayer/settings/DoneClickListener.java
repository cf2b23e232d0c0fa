/*
 * Closes the settings screen when done is clicked, then calls AdHelper.showInterstitial. finish
 * only schedules the activity's end, so the call after it still runs.
 */
package com.alvibex.ucplayer.settings;

import android.view.View;

import com.alvibex.ucplayer.core.AdHelper;

class DoneClickListener implements View.OnClickListener {
    final PlayerSettingActivity activity;

    DoneClickListener(PlayerSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
        AdHelper.showInterstitial();
    }
}
