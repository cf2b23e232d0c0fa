/*
 * Handles the on/off switch. It first stores the switch's checked state under "eqoff". Checked
 * hides the background image and turns the effects on; unchecked shows the image and turns them
 * off. Effects are touched only when a controller exists.
 */
package com.alvibex.ucplayer.equalizer;

import android.view.View;

class SwitchClickListener implements View.OnClickListener {
    final PlayerEqualizerActivity activity;

    SwitchClickListener(PlayerEqualizerActivity equalizerActivity) {
        activity = equalizerActivity;
    }

    public void onClick(View view) {
        activity.prefsEditor.putBoolean("eqoff", activity.eqSwitch.isChecked());
        activity.prefsEditor.commit();
        if (activity.eqSwitch.isChecked()) {
            activity.eqBgTV.setVisibility(View.GONE);
            if (activity.controller != null) {
                activity.controller.applyEffects();
            }
        } else {
            activity.eqBgTV.setVisibility(View.VISIBLE);
            if (activity.controller != null) {
                activity.controller.disableEffects();
            }
        }
    }
}
