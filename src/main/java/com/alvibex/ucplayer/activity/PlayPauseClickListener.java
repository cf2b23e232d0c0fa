/*
 * Toggles playback from the screen-off activity's play button, setting the button image first and
 * then pausing, or loading or playing the current index on the service.
 */
package com.alvibex.ucplayer.activity;

import android.view.View;

import com.alvibex.ucplayer.R;

import java.io.IOException;

//listener for play/pause button
class PlayPauseClickListener implements View.OnClickListener {
    
    final PhotoPlayerScreenOffActivity screen;
    
    PlayPauseClickListener(PhotoPlayerScreenOffActivity screenActivity) {
        screen = screenActivity;
    }
    
    @Override
    public void onClick(View v) {
        // The branch follows the service's static playing flag, so the image set in each branch
        // shows the state being switched to.
        if (PhotoPlayerService.isPlaying) {
            //pause if playing
            screen.playButton.setBackgroundResource(R.drawable.play_btn_play);
            screen.playerService.pause();
        }
        else {
            //play if not
            screen.playButton.setBackgroundResource(R.drawable.play_btn_pause);
            try {
                // With no song loaded yet, the current index is loaded rather than played.
                if (screen.playerService.currentSong==null){
                    screen.playerService.loadTrack(PhotoPlayerService.currentIndex);
                }
                else{
                    screen.playerService.play(PhotoPlayerService.currentIndex);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    
}
