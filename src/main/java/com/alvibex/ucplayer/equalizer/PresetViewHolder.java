package com.alvibex.ucplayer.equalizer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alvibex.ucplayer.R;

/**
 * One preset row: a tap selects and applies that preset and closes the list, a long tap opens the
 * rename/delete menu.
 */
class PresetViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    final PresetAdapter adapter;
    TextView nameText;

    PresetViewHolder(PresetAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.nameText = view.findViewById(R.id.preset_item_name);
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View view) {
        PresetBar bar = this.adapter.bar;
        // Saved and committed before applyPreset runs, so the new index is already in prefs by
        // then.
        bar.playerService.prefsEditor.putInt("index", getAdapterPosition());
        bar.playerService.prefsEditor.commit();
        bar.controller.applyPreset();
        // applyPreset only shows the levels; the effects take them when they are on
        if (bar.prefs.getBoolean("eqoff", true)) {
            bar.controller.applyEffects();
        }
        // Runs after the new index is saved and applied, so the list shows the new selection.
        bar.refresh();
        bar.listToggle.setVisibility(View.GONE);
    }

    @Override
    public boolean onLongClick(View view) {
        this.adapter.bar.showItemMenu(getAdapterPosition());
        return true;
    }
}
