/*
 * Opens the equalizer screen from the PlayerThemeTwo panel through the panel's context, which is
 * the hosting PlayerActivity.
 */
package com.alvibex.ucplayer.theme;

import android.content.Intent;
import android.view.View;

import com.alvibex.ucplayer.equalizer.PlayerEqualizerActivity;

class EqualizerClickListener implements View.OnClickListener{
	
	final PlayerThemeTwo player;
	
	EqualizerClickListener(PlayerThemeTwo player){
		this.player = player;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(player.context, PlayerEqualizerActivity.class);
		player.context.startActivity(intent);
	}
}
