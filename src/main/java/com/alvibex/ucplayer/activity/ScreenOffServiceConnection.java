/*
 * On binding, stores the player service on the screen-off activity and registers that activity for
 * song-start and stop callbacks. It then syncs the play button image, album art, title and artist
 * with the service's current state.
 */
package com.alvibex.ucplayer.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.net.Uri;
import android.os.IBinder;

import com.bumptech.glide.Glide;
import com.alvibex.ucplayer.R;

class ScreenOffServiceConnection implements ServiceConnection {

    final PhotoPlayerScreenOffActivity screen;

    ScreenOffServiceConnection(PhotoPlayerScreenOffActivity screenActivity) {
        screen = screenActivity;
    }


    //connect to service
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        //get service
        PlayerBinder binder = (PlayerBinder)service;
        screen.playerService = binder.getService();
        screen.playerService.setSongStartListener(screen);
        screen.playerService.setStopListener(screen);
        //set play pause button image

        if(PhotoPlayerService.isPlaying){
            // Shows the pause image while playing and the play image otherwise.
            screen.playButton.setBackgroundResource(R.drawable.play_btn_pause);
        }
        else{
            screen.playButton.setBackgroundResource(R.drawable.play_btn_play);
        }
        // Art and text are filled only when a song is loaded and the CD image view exists;
        // otherwise the views keep what they already showed.
        if (screen.cdImage != null && screen.playerService.currentSong != null) {

            Glide.with(screen.getApplicationContext())
                    .load(Uri.parse("content://media/external/audio/media/"+screen.playerService.currentSong.getId()+"/albumart")).into(screen.cdImage);
            screen.songText.setText(screen.playerService.currentSong.getTitle());
            screen.artistText.setText(screen.playerService.currentSong.getArtist());
        }
    }

    /**
     * A disconnect leaves playerService and the views as they are.
     */
    @Override
    public void onServiceDisconnected(ComponentName name) {

    }



}
