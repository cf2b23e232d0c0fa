package com.alvibex.ucplayer.activity;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.alvibex.ucplayer.R;

import java.util.List;

/**
 * Recycler adapter for song lists
 */
public class SongsAdapter extends RecyclerView.Adapter {
  String tag = "MySongsRecyclerViewAdapter";
  List songs;
  int listId;
  String sourceKey = "";
  String extraKey = "";
  Context context;
  /**
   * Gets the long-click callback from the view holders.
   */
  SongActionMenu callback;
  /**
   * May be null until setService is called; a bind with isPlaying true then throws.
   */
  PhotoPlayerService playerService;

  /**
   * Constructor for songs adapter
   * @param menuCallback callback for item longclick events
   */
  public SongsAdapter(Context context, SongActionMenu menuCallback) {
    this.context = context;
    callback = menuCallback;
  }

  /**
   * Bind a player service reference
   */
  //pass in service reference
  public void setService(PhotoPlayerService service) {
    playerService = service;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // The view type is passed on but the same layout is always inflated.
    return createHolder(parent, viewType);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Every holder is created by createHolder, so the cast holds.
    bindSongViewHolder((SongItemViewHolder) holder, position);
  }

  //inflate a new holder implementation based on the layout we have defined
  public SongItemViewHolder createHolder(ViewGroup parent, int viewType) {
    return new SongItemViewHolder(this, LayoutInflater.from(
            parent.getContext()).inflate(R.layout.player_songs_item,
            parent, false)
    );
  }

  //fill in the view holder content for each songview in the list
  public void bindSongViewHolder(SongItemViewHolder holder, int position) {
    //samples are returned song objects
    SongInfo sample = (SongInfo) songs.get(position);
    //set title
    holder.titleView.setText(sample.getTitle());
    //set artist
    holder.artistView.setText(sample.getArtist());
    //set album art
    Glide.with(context).load(Uri.parse("content://media/external/audio/media/"+sample.getId()+"/albumart")).placeholder(R.drawable.main_playlist_item_icon_defult).into(holder.albumIcon);
    //display animation if the current song
    if (PhotoPlayerService.isPlaying && position == PhotoPlayerService.currentIndex
        && playerService.playlistType == listId && playerService.playlistValue.equals(sourceKey)) {
      holder.playingIcon.setVisibility(View.VISIBLE);
      holder.playingAnimation.start();
      holder.titleView.setTextColor(Color.YELLOW);
      holder.artistView.setTextColor(Color.YELLOW);
    }
    else {
      holder.playingIcon.setVisibility(View.GONE);
      holder.playingAnimation.stop();
      // The title is full white; the artist below is semi-transparent white (alpha 200).
      holder.titleView.setTextColor(Color.WHITE);
      holder.artistView.setTextColor(Color.argb(200, 255, 255, 255));
    }
  }
  @Override
  public int getItemCount(){
    // Throws until setSongs has been called.
    return songs.size();
  }

  //pass current source key to adapter
  public void setSourceKey(String id) {
    sourceKey = id;
  }
  //pass in retrieved songs list
  public void setSongs(List s) {
    songs = s;
  }

  public void setExtraKey(String extra) {
    extraKey = extra;
  }

  public int getListId() {
    return listId;
  }

  //pass in type ID
  public void setListId(int l)
  {
    listId = l;
  }
  public String getSourceKey() {
    return sourceKey;
  }
  public String getExtraKey() {
    return extraKey;
  }
  public List getSongs() {
    return songs;
  }

}
