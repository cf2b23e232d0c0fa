/*
 * Flips the saved "screen" preference on each click of the panel's lock-screen button and confirms
 * the new state with a short toast.
 */
package com.alvibex.ucplayer.activity;

import android.view.View;
import android.widget.Toast;

import com.alvibex.ucplayer.R;

class ScreenToggleClickListener implements View.OnClickListener {
    final MainPanelController owner;

    ScreenToggleClickListener(MainPanelController controller) {
        owner = controller;
    }

    @Override
    public void onClick(View v) {
        // A missing key counts as true, the same default MainPanelController reads, so the first
        // click writes false.
        if (owner.prefs.getBoolean("screen", true)) {
            owner.prefsEditor.putBoolean("screen", false);
            // commit writes synchronously, so the new value is stored before the toast appears.
            owner.prefsEditor.commit();
            Toast.makeText(owner.activity,
                    owner.activity.getText(R.string.seting_screen_close),
                    Toast.LENGTH_SHORT).show();
        } else {
            owner.prefsEditor.putBoolean("screen", true);
            owner.prefsEditor.commit();
            Toast.makeText(owner.activity,
                    owner.activity.getText(R.string.seting_screen_open),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
