/*
 * Advances the scan animation one step per message. This happens only for message codes below 8,
 * and only until the static scanFinished flag is set; other messages are ignored.
 */
package com.alvibex.ucplayer.settings;

import android.os.Handler;
import android.os.Message;

class ScanHandler extends Handler {
    final PlayerSettingScanActivity activity;

    ScanHandler(PlayerSettingScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what < 8 && !PlayerSettingScanActivity.scanFinished) {
            this.activity.scanView.animateStep();
        }

    }
}
