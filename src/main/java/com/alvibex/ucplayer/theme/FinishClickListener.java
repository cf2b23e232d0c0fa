/*
 * Closes the player screen when the back button wired up in initPlayer is tapped.
 */
package com.alvibex.ucplayer.theme;

import android.view.View;

class FinishClickListener implements View.OnClickListener{
	
	final PlayerActivity activity;
	
	FinishClickListener(PlayerActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
