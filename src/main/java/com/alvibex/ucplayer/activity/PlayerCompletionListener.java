package com.alvibex.ucplayer.activity;

import android.media.MediaPlayer;

import java.io.IOException;

//listener for media player to determine when a track is done playing
class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    
    final PhotoPlayerService service;
    
    PlayerCompletionListener(PhotoPlayerService playerService) {
        service = playerService;
    }
    
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        try {
            // Lets the service decide what plays next when a track ends; an I/O failure is only
            // logged.
            service.onTrackCompleted();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
}
