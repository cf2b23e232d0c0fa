/*
 * Applies each progress message on the handler's thread: msg.what, in milliseconds, sets the seek
 * bar position and the elapsed label, e.g. 65000 as "01:05".
 */
package com.alvibex.ucplayer.theme;

import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler{
	
	final PlayerThemeTwo player;
	
	ProgressHandler(PlayerThemeTwo player){
		this.player = player;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		player.startTimeText.setText(player.timeFormat.format(msg.what));
		player.seekBar.setProgress(msg.what);
	}
}
