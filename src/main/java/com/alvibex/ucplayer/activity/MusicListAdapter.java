/*
 * Fills group rows from the items list: setItems and setMode only store their values, and each
 * bind reads the SongGroup at that position to set the row's texts and load its cover through
 * Glide. Views come from one layout whatever the view type. The constructor keeps the activity for
 * Glide's context and stores the other arguments in fields.
 */
package com.alvibex.ucplayer.activity;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.alvibex.ucplayer.R;
import com.alvibex.ucplayer.core.MediaDataUtil;

import java.util.List;

/**
 * RecyclerView adapter for grouped lists of SongGroup items; mode chooses which text and
 * placeholder image each row shows.
 */
public class MusicListAdapter extends RecyclerView.Adapter {

	Activity activity;
	/**
	 * Must be set through setItems before the RecyclerView asks for a count, since getItemCount
	 * reads its size.
	 */
	List items;
	List allItems;
	MediaDataUtil itemManager;
	/**
	 * Stays 0 until setMode is called, and 0 binds rows through the final else branch.
	 */
	int mode;
	RecyclerView primaryRecycler;
	RecyclerView secondaryRecycler;

	public MusicListAdapter(Activity activity, SongsAdapter songsAdapter,
			MediaDataUtil mediaItemManager, RecyclerView songList,
			RecyclerView groupList) {
		this.activity = activity;
		this.songsAdapter = songsAdapter;
		itemManager = mediaItemManager;
		primaryRecycler = songList;
		secondaryRecycler = groupList;
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return inflateViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		bindItem((GroupViewHolder) holder, position);
	}

	/**
	 * Mode 4 shows getData and mode 1 shows getAlbum in artistText with nameText hidden; any other
	 * mode shows both getAlbum and getAlbumName. Visibility is set in every branch because a
	 * recycled holder keeps the state of its last bind.
	 */
	public void bindItem(GroupViewHolder holder, int position) {
		holder.songGroup = (SongGroup) items.get(position);
		if (mode == 4) {
			holder.artistText.setVisibility(View.VISIBLE);
			holder.artistText.setText(((SongGroup) items.get(position)).getData());
			holder.nameText.setVisibility(View.GONE);
			// The image source comes from getCoverUri; the drawable is the placeholder.
			Glide.with(activity.getApplicationContext())
					.load(((SongGroup) items.get(position)).getCoverUri())
					.placeholder(R.drawable.main_genre).into(holder.iconView);

		} else if (mode == 1) {
			Glide.with(activity.getApplicationContext())
					.load(((SongGroup) items.get(position)).getCoverUri())
					.placeholder(R.drawable.main_artist).into(holder.iconView);
			holder.artistText.setVisibility(View.VISIBLE);
			holder.artistText.setText(((SongGroup) items.get(position)).getAlbum());
			holder.nameText.setVisibility(View.GONE);
		} else {
			Glide.with(activity.getApplicationContext())
					.load(((SongGroup) items.get(position)).getCoverUri())
					.placeholder(R.drawable.main_album).into(holder.iconView);
			holder.artistText.setVisibility(View.VISIBLE);
			holder.nameText.setVisibility(View.VISIBLE);
			holder.artistText.setText(((SongGroup) items.get(position)).getAlbum());
			holder.nameText.setText(((SongGroup) items.get(position)).getAlbumName());
		}
	}

	public void setItems(List items) {
		this.items = items;
	}

	SongsAdapter songsAdapter;

	public GroupViewHolder inflateViewHolder(ViewGroup parent, int viewType) {

		// attachToRoot is false because the RecyclerView adds the view itself.
		return new GroupViewHolder(this, LayoutInflater.from(parent.getContext())
				.inflate(R.layout.player_ag_list_item, parent, false));
	}

	/**
	 * Changing the mode does not redraw rows already bound; the caller has to notify the adapter.
	 */
	public void setMode(int mode) {
		this.mode = mode;
	}
}
