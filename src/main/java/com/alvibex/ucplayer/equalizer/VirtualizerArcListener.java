/*
 * Turns the virtualizer arc's percent into a virtualizer strength. Each move shows the percent and
 * multiplies it by ten, capping at 999, so 35% gives 350 and 100% gives 999. It then applies the
 * strength and records it in the working preset. Any failure, including a virtualizer not yet
 * created, is dropped.
 */
package com.alvibex.ucplayer.equalizer;

import com.triggertrap.seekarc.SeekArc;

class VirtualizerArcListener
        implements SeekArc.OnSeekArcChangeListener
{
    final EqualizerController controller;

    VirtualizerArcListener(EqualizerController controller)
    {
        this.controller = controller;
    }

    public void onStartTrackingTouch(SeekArc paramSeekArc)
    {
    }

    public void onProgressChanged(SeekArc seekArc, int progress, boolean fromUser)
    {
        this.controller.virtualText.setText(new StringBuilder(String.valueOf(progress)).append("%").toString());
        int i = progress * 10;
        if (i >= 1000)
            i = 999;
        try {
            this.controller.virtualStrength = Short.valueOf((short) i);
            this.controller.virtualizer.setStrength(this.controller.virtualStrength);
            this.controller.currentPreset.setVirtualStrength(this.controller.virtualStrength);
        } catch (Exception localException) {
        }
    }

    public void onStopTrackingTouch(SeekArc paramSeekArc) {
    }
}
