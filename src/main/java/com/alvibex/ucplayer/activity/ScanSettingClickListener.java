/*
 * Opens the scan settings screen: a click on the panel's scan button starts
 * PlayerSettingScanActivity from the owner's activity, with no extras in the intent.
 */
package com.alvibex.ucplayer.activity;

import android.content.Intent;
import android.view.View;

import com.alvibex.ucplayer.settings.PlayerSettingScanActivity;

class ScanSettingClickListener implements View.OnClickListener {
    final MainPanelController owner;

    ScanSettingClickListener(MainPanelController controller) {
        owner = controller;
    }

    @Override
    public void onClick(View v) {
		Intent scanintent = new Intent(owner.activity,PlayerSettingScanActivity.class);
		owner.activity.startActivity(scanintent);
    }
}
