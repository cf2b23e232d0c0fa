/*
 * Advances the stored play mode one step on each tap, changes the mode icon to match and shows a
 * short toast naming the new mode.
 */
package com.alvibex.ucplayer.theme;

import android.view.View;
import android.widget.Toast;

import com.alvibex.ucplayer.R;

class PlayModeClickListener implements View.OnClickListener{
	
	final PlayerThemeTwo player;
	
	PlayModeClickListener(PlayerThemeTwo player){
		this.player = player;
	}
	
	@Override
	public void onClick(View v) {
		// play modes cycle: 0 list order -> 1 list loop -> 2 single loop -> 3 random -> 0
		player.playMode = player.prefs.getInt("playmodel", 0);
		if (player.playMode == 0) {
			player.prefsEditor.putInt("playmodel", 1);
			player.modeButton.setBackgroundResource(R.drawable.play_loop);
			Toast.makeText(player.context, player.context.getText(R.string.play_model_list_loop), Toast.LENGTH_SHORT).show();
		} else if (player.playMode == 1) {
			player.prefsEditor.putInt("playmodel", 2);
			player.modeButton.setBackgroundResource(R.drawable.play_one);
			Toast.makeText(player.context, player.context.getText(R.string.play_model_sigle_loop), Toast.LENGTH_SHORT).show();
		} else if (player.playMode == 2) {
			player.prefsEditor.putInt("playmodel", 3);
			player.modeButton.setBackgroundResource(R.drawable.play_random);
			Toast.makeText(player.context, player.context.getText(R.string.play_model_list_random), Toast.LENGTH_SHORT).show();
		} else if (player.playMode == 3) {
			player.prefsEditor.putInt("playmodel", 0);
			player.modeButton.setBackgroundResource(R.drawable.play_order);
			Toast.makeText(player.context, player.context.getText(R.string.play_model_list_order), Toast.LENGTH_SHORT).show();
		}
		// commit writes synchronously; if the stored value was outside 0 to 3 nothing was put, so
		// the mode stays as it was.
		player.prefsEditor.commit();
	}
}
