/*
 * Asks the card's bound player service to play the next track on click, and does nothing while no
 * service is attached.
 */
package com.alvibex.ucplayer.activity;

import android.view.View;

import java.io.IOException;

// listener for card next button
class NextButtonListener implements android.view.View.OnClickListener {
    
    final PlayerCardController controller;
    
    NextButtonListener (PlayerCardController controller) {
        this.controller = controller;
    }
    
    //tell service to play next
    @Override
    public void onClick(View v) {
        try {
            // The reference stays null until a service connection sets it on the controller.
            if (controller.playerService != null) {
                controller.playerService.playNext();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
}
