/*
 * Holds one row of the grouped list and opens that group's songs when tapped. The shared song
 * adapter gets the group's id, title and artist as its list id and keys. It is then filled with
 * the songs fetched for those values, attached if needed, and shown in place of the group list.
 */
package com.alvibex.ucplayer.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvibex.ucplayer.R;

public class GroupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * onClick reads this without a null check, so it must hold a group before the row is tapped.
     */
    public SongGroup songGroup;
    public final View itemView;
    public final TextView nameText;
    public final TextView artistText;
    public ImageView iconView;
    final MusicListAdapter outerAdapter;

    public GroupViewHolder(MusicListAdapter adapter, View v) {
        super(v);
        outerAdapter = adapter;
        itemView = v;
        nameText = v.findViewById(R.id.aag_name);
        artistText = v.findViewById(R.id.aag_artist);
        iconView = v.findViewById(R.id.aag_icon_iv);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        outerAdapter.songsAdapter.setListId(songGroup.getId());
        outerAdapter.songsAdapter.setSourceKey(songGroup.getTitle());
        outerAdapter.songsAdapter.setExtraKey(songGroup.getArtist());
        // The fetched list is also kept in the adapter's allItems field.
        outerAdapter.allItems = outerAdapter.itemManager.getSongs(songGroup.getId(), songGroup.getTitle(),
                songGroup.getArtist());
        outerAdapter.songsAdapter.setSongs(outerAdapter.allItems);
        outerAdapter.songsAdapter.notifyDataSetChanged();
        if (outerAdapter.primaryRecycler.getAdapter() == null) {
            outerAdapter.primaryRecycler.setAdapter(outerAdapter.songsAdapter);
        }
        outerAdapter.secondaryRecycler.setVisibility(View.GONE);
        outerAdapter.primaryRecycler.setVisibility(View.VISIBLE);
        // It scrolls to the playing index even when another list is playing; only -1 is skipped.
        if (PhotoPlayerService.currentIndex != -1) {
            outerAdapter.primaryRecycler.scrollToPosition(PhotoPlayerService.currentIndex);
        }
    }
}
