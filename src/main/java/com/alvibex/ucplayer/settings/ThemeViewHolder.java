/*
 * Holds one theme row and handles its click. Picking a different theme schedules rebinds of the
 * old and new rows, then stores the position as selectedIndex and "skinpicindex". Picking the
 * current theme writes nothing. Either way the screen then closes.
 */
package com.alvibex.ucplayer.settings;

import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.alvibex.ucplayer.R;

public class ThemeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    final ThemeListAdapter adapter;
    public final View itemView;
    public final ImageView imageView;
    public AppCompatCheckBox checkBox;

    public ThemeViewHolder(ThemeListAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.itemView = view;
        this.imageView = view.findViewById(R.id.setting_theme_item_iv);
        this.checkBox = view.findViewById(R.id.setting_theme_item_cb);
        this.itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // For example, with 2 selected, a tap on 5 notifies rows 2 and 5 and commits 5. Tapping 2
        // again changes nothing.
        if (this.adapter.activity.selectedIndex != this.getAdapterPosition()) {
            this.adapter.notifyItemChanged(this.adapter.activity.selectedIndex);
            this.adapter.notifyItemChanged(this.getAdapterPosition());
            this.adapter.activity.selectedIndex = this.getAdapterPosition();
            this.adapter.activity.prefsEditor.putInt("skinpicindex", this.adapter.activity.selectedIndex);
            this.adapter.activity.prefsEditor.commit();
        }

        // Finishing on every click makes a single tap both choose and confirm the theme.
        this.adapter.activity.finish();
    }
}
