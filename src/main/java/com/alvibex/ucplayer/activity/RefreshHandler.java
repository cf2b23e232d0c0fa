/*
 * Handler on the thread that built the panel controller; every message, whatever it holds, makes
 * the controller reapply its skin background.
 */
package com.alvibex.ucplayer.activity;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
    final MainPanelController owner;

    RefreshHandler(MainPanelController controller) {
        owner = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        owner.skinBackground.applySkin();
    }
}
