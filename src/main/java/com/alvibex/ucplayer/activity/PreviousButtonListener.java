/*
 * Asks the card's bound player service to play the previous track on click; before a service is
 * attached the click does nothing.
 */
package com.alvibex.ucplayer.activity;

import android.view.View;

import java.io.IOException;

// listener for card prev button
class PreviousButtonListener implements android.view.View.OnClickListener {
    
    final PlayerCardController controller;
    
    PreviousButtonListener (PlayerCardController controller) {
        this.controller = controller;
    }
    
    //tell service to play previous
    @Override
    public void onClick(View v) {
        try {
            if (controller.playerService != null) {
                controller.playerService.playPrevious();
            }
        } catch (IOException e) {
            // An IOException from the service is only printed and is not shown to the user.
            e.printStackTrace();
        }
    }
    
}
