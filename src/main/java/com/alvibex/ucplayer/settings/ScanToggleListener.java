/*
 * Drives a single button with three roles chosen by state. After the scan has finished it closes
 * the screen and calls AdHelper.showInterstitial. While scanning it stops the scan and relabels
 * the button to start. Otherwise it starts the scan and relabels the button to stop.
 */
package com.alvibex.ucplayer.settings;

import android.view.View;

import com.alvibex.ucplayer.R;
import com.alvibex.ucplayer.core.AdHelper;

class ScanToggleListener implements View.OnClickListener {
    final PlayerSettingScanActivity activity;

    ScanToggleListener(PlayerSettingScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // scanFinished is checked first, so a finished scan closes the screen even if scanning is
        // still true.
        if (PlayerSettingScanActivity.scanFinished) {
            this.activity.finish();
            AdHelper.showInterstitial();
        } else if (this.activity.scanning) {
            this.activity.stopScan();
            this.activity.scanStateText.setText(this.activity.getString(R.string.scan_start));
        } else {
            this.activity.startScan();
            this.activity.scanStateText.setText(this.activity.getString(R.string.scan_stop));
        }

    }
}
