package com.alvibex.ucplayer.settings;

import java.util.TimerTask;

/**
 * Runs on the timer thread during a scan and asks the scan handler for the next animation step.
 */
class ScanStepTask extends TimerTask {
    final PlayerSettingScanActivity activity;

    ScanStepTask(PlayerSettingScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Only sends message 0; this timer thread does no other work.
        activity.scanHandler.sendEmptyMessage(0);
    }
}
