package com.alvibex.ucplayer.activity;

import android.media.MediaPlayer;
import android.widget.Toast;

import com.alvibex.ucplayer.R;

import java.io.IOException;

/**
 * Treats any playback error as the end of the track, so the play mode chooses what comes next.
 */
class PlayErrorListener implements MediaPlayer.OnErrorListener {

	PhotoPlayerService service;

	PlayErrorListener(PhotoPlayerService service) {
		this.service = service;
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		try {
			service.onTrackCompleted();
		} catch (IOException e) {
			e.printStackTrace();
		}
		Toast.makeText(service.getApplicationContext(),
				service.getString(R.string.play_error), Toast.LENGTH_SHORT)
				.show();
		// Handled here: returning false would make MediaPlayer call the completion listener too,
		// moving on a second time.
		return true;
	}
}
