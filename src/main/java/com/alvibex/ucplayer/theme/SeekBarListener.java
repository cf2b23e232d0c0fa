/*
 * Seeks PlayFragment's playback to the point where the user drags its seek bar and shows that
 * position in the elapsed label.
 */
package com.alvibex.ucplayer.theme;

import android.widget.SeekBar;

import java.io.IOException;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener{
	
	final PlayFragment player;
	
	SeekBarListener(PlayFragment player){
		this.player = player;
	}
	
	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Calls to setProgress from code arrive with fromUser false, so progress updates never
		// feed back into seekTo.
		if(fromUser){
			try {
				if(player.playerService != null){
					player.playerService.seekTo(progress);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			player.startTimeText.setText(player.timeFormat.format(progress));
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {}
}
