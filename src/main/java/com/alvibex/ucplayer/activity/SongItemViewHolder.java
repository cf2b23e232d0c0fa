package com.alvibex.ucplayer.activity;

import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvibex.ucplayer.R;
import com.alvibex.ucplayer.settings.PlayerSettingScanActivity;

import java.io.IOException;

/**
 * A row holds its adapter so clicks can reach the service and the list identity.
 */
public class SongItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

  //current view
  public final View rootView;
  //display artist title and album art
  public final TextView titleView, artistView;
  public ImageView playingIcon, albumIcon;
  //animation for playing icon
  public AnimationDrawable playingAnimation;
  /**
   * The adapter supplies the bound service, the list keys compared in onClick and the songs sent
   * to the service.
   */
  final SongsAdapter adapter;

  //view holder implementation
  public SongItemViewHolder(SongsAdapter songAdapter, View v) {
    super(v);
    adapter = songAdapter;
    rootView = v;
    titleView = v.findViewById(R.id.all_name_tv);
    artistView = v.findViewById(R.id.all_artist_tv);
    playingIcon = v.findViewById(R.id.all_play_animal);
    albumIcon = v.findViewById(R.id.all_icon_iv);
    // The playing icon's drawable in the layout must be an AnimationDrawable, or this cast throws.
    playingAnimation = (AnimationDrawable) playingIcon.getDrawable();
    rootView.setOnClickListener(this);
    rootView.setOnLongClickListener(this);
  }

  /**
   * Clicks are ignored while no service is bound.
   */
  @Override
  public void onClick(View v) {
    //stop without error if player not attached
    if (adapter.playerService != null) {
      //check if the current song from the current list is being set, if so pause it
      if (adapter.playerService.playlistType == adapter.listId
          && adapter.playerService.playlistValue.equals(adapter.sourceKey)
          && !(PlayerSettingScanActivity.scanning && PlayerSettingScanActivity.newAddedCount > 0))
      {
        // getAdapterPosition() is this holder's position; tapping another row switches to that track.
        if (getAdapterPosition() != PhotoPlayerService.currentIndex) {
            try {
              // With no current song the service must load the track first; once one exists, play
              // switches to the given position. Every branch below repeats this choice.
              if (adapter.playerService.currentSong == null) {
                adapter.playerService.loadTrack(getAdapterPosition());
              }
              else {
                adapter.playerService.play(getAdapterPosition());
              }
            } catch (IOException e) {
              e.printStackTrace();
            }
        }
        else {
          // A tap on the current row pauses it while playing and starts it otherwise.
          if (PhotoPlayerService.isPlaying) {
            adapter.playerService.pause();
          }
          else {
            try {
              if (adapter.playerService.currentSong == null) {
                adapter.playerService.loadTrack(getAdapterPosition());
              }
              else {
                adapter.playerService.play(getAdapterPosition());
              }
            } catch (IOException e) {
              e.printStackTrace();
            }
          }
        }
      }
      else {
        //get the list from the displaying adapter and send to the service, then play it
        adapter.playerService.setPlaylist(adapter.songs, adapter.listId, adapter.sourceKey, adapter.extraKey);
        try {
          if (adapter.playerService.currentSong == null) {
            adapter.playerService.loadTrack(getAdapterPosition());
          }
          else {
            adapter.playerService.play(getAdapterPosition());
          }
        } catch (IOException ex) {
          ex.printStackTrace();
        }
      }
    }
  }

  //long click invokes song menu
  @Override
  public boolean onLongClick(View v) {
    // Returns true (consumed), so no click follows the long press.
    adapter.callback.showMenu((SongInfo)adapter.songs.get(getAdapterPosition()), getAdapterPosition());
    return true;
  }

}
