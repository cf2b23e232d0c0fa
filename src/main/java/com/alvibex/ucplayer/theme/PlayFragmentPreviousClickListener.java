package com.alvibex.ucplayer.theme;

import android.view.View;

import java.io.IOException;

/**
 * Goes to the previous track, then resets the seek bar and start time to zero.
 */
class PlayFragmentPreviousClickListener implements View.OnClickListener{
	
	/**
	 * The fragment whose service, seek bar, start-time text and time format this click uses.
	 */
	final PlayFragment player;
	
	PlayFragmentPreviousClickListener(PlayFragment player){
		this.player = player;
	}
	
	@Override
	public void onClick(View v) {
		try {
            // Without a bound service the click is ignored.
            if(player.playerService != null){
            	player.playerService.playPrevious();
            	// If playPrevious throws IOException, this is skipped and the bar keeps its old
            	// position.
            	player.seekBar.setProgress(0);
            	player.startTimeText.setText(player.timeFormat.format(0));
            }
        } catch (IOException e) {
          e.printStackTrace();
        }
	}
}
