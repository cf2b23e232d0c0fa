/*
 * Skips to the next track from the screen-off activity by calling its service directly.
 */
package com.alvibex.ucplayer.activity;

import android.view.View;

import java.io.IOException;

//listener for screen off next button
class ScreenOffNextListener implements View.OnClickListener {
    
    final PhotoPlayerScreenOffActivity screen;
    
    ScreenOffNextListener(PhotoPlayerScreenOffActivity screenOffActivity) {
        screen = screenOffActivity;
    }
    
    //play next song
    @Override
    public void onClick(View v) {
        try {
            // The service connection must have set playerService before a click arrives.
            screen.playerService.playNext();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
}
