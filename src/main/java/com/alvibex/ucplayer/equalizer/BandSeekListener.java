/*
 * Reacts to one band slider. Touch start makes the touched band current and turns the equalizer
 * on. Unless slot 0 is already the stored choice, it also switches the stored choice to slot 0 and
 * relabels the preset bar. Each user move writes minimum plus progress to the effect and updates
 * the graph. Touch release copies the effect's level into the working preset and saves the whole
 * preset list as JSON.
 */
package com.alvibex.ucplayer.equalizer;

import android.widget.SeekBar;

import com.alvibex.ucplayer.R;

class BandSeekListener implements SeekBar.OnSeekBarChangeListener
{
    final BandAdapter adapter;
    private final BandViewHolder holder;
    private final int position;

    BandSeekListener(BandAdapter paramBandAdapter, BandViewHolder viewHolder, int position)
    {
        this.adapter = paramBandAdapter;
        this.holder = viewHolder;
        this.position = position;
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        if (fromUser)
        {
            try
            {
                // Progress 1800 with a minimum of -1500 sets 300; any failure from the effect is
                // dropped.
                this.adapter.controller.equalizer.setBandLevel(this.adapter.controller.currentBand.getBandIndex(),(short) (this.adapter.controller.currentBand.getMinLevel() + progress));
            }
            catch (Exception localException1)
            {
            }
            // The label reads the level back from the effect, so it shows what the effect holds
            // even when the write above failed.
            this.holder.positionText.setText(new StringBuilder(String.valueOf(this.adapter.controller.equalizer.getBandLevel(this.adapter.controller.currentBand.getBandIndex()) / 100)).append("DB").toString());
            this.adapter.controller.graph.data.set(this.position, (double) progress / 100);
            this.adapter.controller.graph.invalidate();
        }
    }

    public void onStartTrackingTouch(SeekBar seekBar)
    {
        // the touched slider's band becomes the one being edited
        this.adapter.controller.currentBand = (BandInfo) this.adapter.controller.bands.get(this.position);
        // The stored choice reads as 1 when absent, so a first edit with nothing saved still
        // counts as leaving a named preset.
        this.adapter.controller.presetIndex = this.adapter.controller.prefs.getInt("index", 1);
        if ((this.adapter.controller.equalizer != null) && (!this.adapter.controller.equalizer.getEnabled()))
        {
            this.adapter.controller.equalizer.setEnabled(true);
        }
        if (this.adapter.controller.presetIndex != 0)
        {
            this.adapter.controller.presetBar.nameText.setText(this.adapter.controller.activity.getString(R.string.eq_custom));
            // Slot 0 receives the working preset itself, so later band and arc edits land in the
            // shared list too.
            this.adapter.controller.playerService.controller.presets.set(0, this.adapter.controller.currentPreset);
            this.adapter.controller.playerService.prefsEditor.putInt("index", 0);
            this.adapter.controller.playerService.prefsEditor.commit();
            this.adapter.controller.presetBar.index = 0;
            this.adapter.controller.presetBar.adapter.notifyDataSetChanged();
        }
    }

    public void onStopTrackingTouch(SeekBar seekBar)
    {
        // The current band was set to this row on touch start, so the level read here and the slot
        // written both belong to this row.
        this.adapter.controller.currentPreset.getLevels().set(this.position, Short.valueOf(this.adapter.controller.equalizer.getBandLevel(this.adapter.controller.currentBand.getBandIndex())));
        this.adapter.controller.playerService.controller.presets.set(0, this.adapter.controller.currentPreset);
        // The full list is serialized on every release and stored under "equalizerlist".
        String equalizerString = com.alibaba.fastjson.JSON.toJSONString(this.adapter.controller.playerService.controller.presets);
        this.adapter.controller.playerService.prefsEditor.putString("equalizerlist", equalizerString);
        this.adapter.controller.playerService.prefsEditor.commit();
    }
}
