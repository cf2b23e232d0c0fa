/*
 * Shows the current-list overlay; PlayerActivity's back handling hides it again before leaving the
 * screen.
 */
package com.alvibex.ucplayer.theme;

import android.view.View;

class PlaylistClickListener implements View.OnClickListener{
	
	final PlayerThemeTwo player;
	
	PlaylistClickListener(PlayerThemeTwo player){
		this.player = player;
	}
	
	@Override
	public void onClick(View v) {
		player.playlistPanel.listContainer.setVisibility(View.VISIBLE);
	}
}
