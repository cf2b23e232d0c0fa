/*
 * Opens the theme settings screen with the panel's context, which PlayerActivity supplies as
 * itself, so no new-task flag is needed.
 */
package com.alvibex.ucplayer.theme;

import android.content.Intent;
import android.view.View;

import com.alvibex.ucplayer.settings.PlayerSettingThemActivity;

class ThemeSettingsClickListener implements View.OnClickListener{
	
	final PlayerThemeTwo player;
	
	ThemeSettingsClickListener(PlayerThemeTwo player){
		this.player = player;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(player.context, PlayerSettingThemActivity.class);
		player.context.startActivity(intent);
	}
}
