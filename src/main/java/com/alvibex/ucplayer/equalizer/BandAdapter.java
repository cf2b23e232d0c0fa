/*
 * Feeds the controller's band list into a RecyclerView, one slider row per band. Each bind points
 * the controller's current band at the row being drawn, sets the slider's span to the band's range
 * and its progress to the level measured from the minimum, and hangs a new seek listener on it
 * that carries the row's position.
 */
package com.alvibex.ucplayer.equalizer;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alvibex.ucplayer.R;

public class BandAdapter extends RecyclerView.Adapter
{
    final EqualizerController controller;

    public BandAdapter(EqualizerController controller)
    {
        this.controller = controller;
    }

    public int getItemCount()
    {
        return this.controller.bands.size();
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int paramInt)
    {
        return createBandHolder(paramViewGroup, paramInt);
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        bindBand((BandViewHolder)holder, position);
    }

    public void bindBand(BandViewHolder viewHolder, int index)
    {
        // After a full layout the current band points at the last row bound, not at any row the
        // user touched.
        this.controller.currentBand = (BandInfo) this.controller.bands.get(index);
        viewHolder.seekBar.setMax(controller.currentBand.getRange().shortValue());
        // Progress counts up from the minimum, so it starts at zero: with a minimum of -1500 and a
        // level of 300 the slider shows 1800.
        viewHolder.seekBar.setProgress(controller.currentBand.getLevel().shortValue() - controller.currentBand.getMinLevel().shortValue());
        viewHolder.hzText.setText(controller.currentBand.getLabel());
        // Integer division by 100 turns millibels into whole dB, so 350 shows as 3DB and -250 as
        // -2DB.
        viewHolder.positionText.setText(new StringBuilder(String.valueOf(controller.currentBand.getLevel().shortValue() / 100)).append("DB").toString());
        viewHolder.seekBar.setOnSeekBarChangeListener(new BandSeekListener(this, viewHolder, index));
    }

    public BandViewHolder createBandHolder(ViewGroup viewGroup, int paramInt)
    {
        return new BandViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.equalizer_perpro_item, viewGroup, false));
    }
}
