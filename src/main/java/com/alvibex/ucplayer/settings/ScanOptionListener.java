/*
 * Flips the scan filter checkbox and inverts the stored "O60" flag, which reads as true when
 * unset. The flag is flipped from its stored value, not from the checkbox, so the checkbox must
 * start from the same value for the two to agree.
 */
package com.alvibex.ucplayer.settings;

import android.view.View;

class ScanOptionListener implements View.OnClickListener {
    final PlayerSettingScanActivity activity;

    ScanOptionListener(PlayerSettingScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.filterCheckBox.toggle();
        if (this.activity.prefs.getBoolean("O60", true)) {
            this.activity.prefsEditor.putBoolean("O60", false);
            this.activity.prefsEditor.commit();
        } else {
            this.activity.prefsEditor.putBoolean("O60", true);
            this.activity.prefsEditor.commit();
        }
        // The main screen reloads its lists with the new filter when it comes back.
        PlayerSettingScanActivity.settingsChanged = true;
    }
}
