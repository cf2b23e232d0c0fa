/*
 * Goes back to the previous track from the screen-off activity through its bound service.
 */
package com.alvibex.ucplayer.activity;

import android.view.View;

import java.io.IOException;

//listener for screen off previous button
class ScreenOffPreviousListener implements View.OnClickListener {
    
    final PhotoPlayerScreenOffActivity screen;
    
    ScreenOffPreviousListener(PhotoPlayerScreenOffActivity screenOffActivity) {
        screen = screenOffActivity;
    }
    
    //play previous song
    @Override
    public void onClick(View v) {
        try {
            // Relies on the service connection having set playerService first; an IOException is
            // only printed.
            screen.playerService.playPrevious();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
}
