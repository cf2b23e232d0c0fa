/*
 * Toggles playback from the service's static isPlaying flag and swaps the play button image before
 * acting.
 */
package com.alvibex.ucplayer.theme;

import android.view.View;

import com.alvibex.ucplayer.R;
import com.alvibex.ucplayer.activity.PhotoPlayerService;

import java.io.IOException;

class PlayPauseClickListener implements View.OnClickListener{
	
	final PlayerThemeTwo player;
	
	PlayPauseClickListener(PlayerThemeTwo player){
		this.player = player;
	}
	
	@Override
	public void onClick(View v) {
		if (PhotoPlayerService.isPlaying) {
            player.playButton.setBackgroundResource(R.drawable.play_btn_play);
            player.playerService.pause();
        } else {
            player.playButton.setBackgroundResource(R.drawable.play_btn_pause);
            try {
                if (player.playerService != null) {
                    // If the service already holds a song, it plays at currentIndex; otherwise the
                    // track at currentIndex is loaded when the playlist is non-empty. The button
                    // shows pause even when neither branch runs.
                    if (player.playerService.currentSong != null) {
                        player.playerService.play(PhotoPlayerService.currentIndex);
                    } else if (player.playerService.getPlaylist().size() > 0) {
                        player.playerService.loadTrack(PhotoPlayerService.currentIndex);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
	}
}
