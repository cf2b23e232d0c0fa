/*
 * Holds one bundled picture row and handles its click. The click marks the previously selected row
 * for rebind, records the clicked position as both selectedIndex and checkedIndex, marks that row
 * too, and saves the position as "myskin".
 */
package com.alvibex.ucplayer.settings;

import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.alvibex.ucplayer.R;

public class SkinPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    final SkinPicAdapter adapter;
    public final View itemView;
    public final ImageView imageView;
    public AppCompatCheckBox checkBox;

    public SkinPicViewHolder(SkinPicAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.itemView = view;
        this.imageView = view.findViewById(R.id.main_skin_item_iv);
        this.checkBox = view.findViewById(R.id.main_skin_item_cb);
        this.itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // notifyItemChanged only schedules a rebind, which runs after this method returns. Both
        // rows therefore see the updated checkedIndex: the old row unchecks and the new one
        // checks.
        this.adapter.notifyItemChanged(this.adapter.activity.selectedIndex);
        this.adapter.activity.selectedIndex = this.getAdapterPosition();
        this.adapter.notifyItemChanged(this.adapter.activity.selectedIndex);
        this.adapter.activity.checkedIndex = this.adapter.activity.selectedIndex;
        // SkinBackground reads "myskin" to choose the asset picture while the picture mode is on.
        this.adapter.activity.prefsEditor.putInt("myskin", this.adapter.activity.selectedIndex);
        this.adapter.activity.prefsEditor.commit();
    }
}
