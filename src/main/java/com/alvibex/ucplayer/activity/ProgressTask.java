/*
 * Runs on the service's Timer thread every 200 ms after the first bind, passing the player's
 * current position to the progress listener only while a song is playing.
 */
package com.alvibex.ucplayer.activity;

import java.util.TimerTask;

class ProgressTask extends TimerTask {

	PhotoPlayerService service;

	ProgressTask(PhotoPlayerService service) {
		this.service = service;
	}

	@Override
	public void run() {
		if (service.isPlaying && service.mediaPlayer != null
				&& service.currentSong != null) {
			if (service.progressListener != null) {
				if (service.isPlaying) {
					service.progressListener.onProgress(service.mediaPlayer
							.getCurrentPosition());
				}
			}
		}
	}
}
