/*
 * Skips to the next track through the playback service and resets the seek bar and elapsed label
 * to zero; an IOException from the service is only printed.
 */
package com.alvibex.ucplayer.theme;

import android.view.View;

import java.io.IOException;

class NextClickListener implements View.OnClickListener{
	
	final PlayerThemeTwo player;
	
	NextClickListener(PlayerThemeTwo player){
		this.player = player;
	}
	
	@Override
	public void onClick(View v) {
		try {
            if(player.playerService != null){
            	player.playerService.playNext();
            	player.seekBar.setProgress(0);
            	player.startTimeText.setText(player.timeFormat.format(0));
            }
        } catch (IOException e) {
          e.printStackTrace();
        }
	}
}
