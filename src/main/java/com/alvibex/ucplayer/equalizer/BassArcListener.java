/*
 * Turns the bass arc's percent into a bass boost strength. Each move shows the percent and
 * multiplies it by ten, capping at 999, so 42% gives 420 and 100% gives 999. It then sets the
 * strength on the effect and records it in the working preset. Any failure from the effect is
 * dropped.
 */
package com.alvibex.ucplayer.equalizer;

import com.triggertrap.seekarc.SeekArc;

class BassArcListener
        implements SeekArc.OnSeekArcChangeListener
{
    final EqualizerController controller;

    BassArcListener(EqualizerController controller)
    {
        this.controller = controller;
    }

    public void onStartTrackingTouch(SeekArc paramSeekArc)
    {
    }

    public void onProgressChanged(SeekArc seekArc, int progress, boolean fromUser)
    {
        this.controller.bassText.setText(new StringBuilder(String.valueOf(progress)).append("%").toString());
        int i = progress * 10;
        if (i >= 1000)
            i = 999;
        try {
            this.controller.bassStrength = Short.valueOf((short) i);
            this.controller.bassBoost.setStrength(this.controller.bassStrength);
            this.controller.currentPreset.setBassStrength(this.controller.bassStrength);
        } catch (Exception localException) {
        }
    }

    public void onStopTrackingTouch(SeekArc paramSeekArc) {
    }
}
