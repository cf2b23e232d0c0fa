/*
 * Hands each click on the panel's sleep button to toggleSleepTimer, which either cancels a running
 * timer or opens the time picker.
 */
package com.alvibex.ucplayer.activity;

import android.view.View;

class SleepTimerClickListener implements View.OnClickListener {
    final MainPanelController owner;

    SleepTimerClickListener(MainPanelController controller) {
        owner = controller;
    }

    @Override
    public void onClick(View v) {
        owner.toggleSleepTimer();
    }
}
