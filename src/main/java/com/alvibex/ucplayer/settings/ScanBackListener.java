/*
 * Handles the scan screen's back button. It calls stopScan before onBackPressed, so the scan is
 * told to stop before the screen is left.
 */
package com.alvibex.ucplayer.settings;

import android.view.View;

class ScanBackListener implements View.OnClickListener {
    final PlayerSettingScanActivity activity;

    ScanBackListener(PlayerSettingScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.stopScan();
        this.activity.onBackPressed();
    }
}
