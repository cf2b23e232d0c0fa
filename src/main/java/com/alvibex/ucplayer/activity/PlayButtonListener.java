/*
 * Toggles playback from the bottom card's play button through the controller's bound service,
 * choosing pause, track load or play from the service's static state.
 */
package com.alvibex.ucplayer.activity;

import android.view.View;

import java.io.IOException;

/**
 * Listener for card playback button 播放按钮
 */
// listener for card play button
class PlayButtonListener implements android.view.View.OnClickListener {
    
    final PlayerCardController controller;
    
    PlayButtonListener(PlayerCardController controller) {
        this.controller = controller;
    }
    
    //tell service to play/pause
    @Override
    public void onClick(View v) {
        // Pauses only when a service exists and the shared static playing flag is set; every other
        // case tries to start playback.
        if (controller.playerService != null && PhotoPlayerService.isPlaying) {
            controller.playerService.pause();
        } else {
            try {
                // With no song loaded the current index is loaded; an index of -1 plays position
                // 0; otherwise the current index plays.
                if (controller.playerService != null && controller.playerService.currentSong == null) {
                    controller.playerService.loadTrack(PhotoPlayerService.currentIndex);
                } else if (controller.playerService != null && PhotoPlayerService.currentIndex == -1) {
                    controller.playerService.play(0);
                } else  if (controller.playerService != null) {
                    controller.playerService.play(PhotoPlayerService.currentIndex);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    
}
