/*
 * Supplies the rows of the bundled picture chooser, one per entry in backgroundNames. Each row
 * shows that asset's JPEG through Glide, with a checkbox checked when its position equals the
 * activity's checkedIndex. SkinPicViewHolder handles clicks and updates the indices and the
 * "myskin" preference that this adapter reads on rebind.
 */
package com.alvibex.ucplayer.settings;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.alvibex.ucplayer.R;
import com.alvibex.ucplayer.activity.PhotoPlayerMainActivity;

class SkinPicAdapter extends RecyclerView.Adapter<SkinPicViewHolder> {
    final PlayerSettingPicActivity activity;

    SkinPicAdapter(PlayerSettingPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return PhotoPlayerMainActivity.backgroundNames.length;
    }

    @Override
    public SkinPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.newSkinHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(SkinPicViewHolder holder, int position) {
        this.bindSkin(holder, position);
    }

    public void bindSkin(SkinPicViewHolder holder, int position) {
        // Recomputed on every bind because holders are recycled. A row reused for another position
        // would otherwise keep its old check mark.
        holder.checkBox.setChecked(this.activity.checkedIndex == position);
        Glide.with(this.activity.getApplicationContext()).load("file:///android_asset/" + PhotoPlayerMainActivity.backgroundNames[position] + ".jpg").centerCrop().into(holder.imageView);
    }

    public SkinPicViewHolder newSkinHolder(ViewGroup parent, int viewType) {
        return new SkinPicViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.setting_skin_list_item, parent, false));
    }
}
