/*
 * Backs the preset RecyclerView. The row count and each row's name are read from the player
 * service controller's presets list at bind time. Each PresetViewHolder, inflated from
 * preset_list_item, gets this adapter so that its taps can reach the bar.
 */
package com.alvibex.ucplayer.equalizer;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alvibex.ucplayer.R;

/**
 * Lists the service's presets by name, the selected one (the bar's index) in the accent colour.
 */
public class PresetAdapter extends RecyclerView.Adapter<PresetViewHolder> {
    final PresetBar bar;

    PresetAdapter(PresetBar bar) {
        this.bar = bar;
    }

    @Override
    public int getItemCount() {
        return bar.playerService.controller.presets.size();
    }

    @Override
    public PresetViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PresetViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.preset_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(PresetViewHolder holder, int position) {
        holder.nameText.setText(((Preset) bar.playerService.controller.presets.get(position)).getName());
        // Only the row at bar.index gets the orange accent, and every other row is set back to
        // white, because a recycled holder keeps whatever colour it had before.
        holder.nameText.setTextColor(position == bar.index ? Color.parseColor("#fe8023") : Color.WHITE);
    }
}
