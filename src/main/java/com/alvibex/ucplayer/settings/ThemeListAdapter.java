/*
 * Supplies the rows of the horizontal theme list, one per drawable resource in
 * backgroundDrawables. Each row shows its image through Glide, with a checkbox checked when its
 * position equals the activity's selectedIndex. ThemeViewHolder handles clicks and writes the
 * chosen index back.
 */
package com.alvibex.ucplayer.settings;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.alvibex.ucplayer.R;
import com.alvibex.ucplayer.activity.PhotoPlayerMainActivity;

class ThemeListAdapter extends RecyclerView.Adapter<ThemeViewHolder> {
    final PlayerSettingThemActivity activity;

    ThemeListAdapter(PlayerSettingThemActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // Positions are indexes into backgroundDrawables, and the same numbers are saved as
        // "skinpicindex".
        return PhotoPlayerMainActivity.backgroundDrawables.length;
    }

    @Override
    public ThemeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.newThemeHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ThemeViewHolder holder, int position) {
        this.bindTheme(holder, position);
    }

    public void bindTheme(ThemeViewHolder holder, int position) {
        // Recomputed on every bind because holders are recycled. A row reused for another position
        // would otherwise keep its old check mark.
        holder.checkBox.setChecked(this.activity.selectedIndex == position);

        try {
            // Integer.valueOf makes Glide treat the value as a resource id. Any exception while
            // building the request is swallowed, and the row keeps whatever image it had.
            Glide.with(this.activity.getApplicationContext()).load(Integer.valueOf(PhotoPlayerMainActivity.backgroundDrawables[position])).centerCrop().into(holder.imageView);
        } catch (Exception e) {
        }

    }

    public ThemeViewHolder newThemeHolder(ViewGroup parent, int viewType) {
        return new ThemeViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.setting_theme_list_item, parent, false));
    }
}
