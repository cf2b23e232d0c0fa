/*
 * Starts the player once the asynchronous prepare begun by loadTrack completes, fires both song
 * listeners, stamps the track's media store row, saves its id and refreshes the notification.
 */
package com.alvibex.ucplayer.activity;

import android.media.MediaPlayer;
import android.provider.MediaStore;

class PreparedListener implements MediaPlayer.OnPreparedListener {
	PhotoPlayerService service;

	PreparedListener(PhotoPlayerService service) {
		this.service = service;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		service.mediaPlayer.start();
		service.isPlaying = true;
		if (service.songChangeListener != null) {
			service.songChangeListener.onSongChanged(service.currentSong);
		}
		if (service.songStartListener != null) {
			service.songStartListener.onSongStarted(service.currentSong);
		}
		// mark the track as recently played in the media store
		service.mediaValues.put(MediaStore.Audio.AudioColumns.DATE_MODIFIED,
				System.currentTimeMillis());
		try {
			// The row is matched by _ID against the song's id; any failure of the update is
			// ignored and playback goes on.
			service.contentResolver.update(service.mediaUri, service.mediaValues,
					MediaStore.Audio.AudioColumns._ID + "="
							+ service.currentSong.getId(), null);
		} catch (Exception e) {
		}
		// As in setPlaylist, list type 6 leaves the saved "curid" untouched.
		if (service.playlistType != 6) {
			service.prefsEditor.putLong("curid", service.currentSong.getId());
			service.prefsEditor.commit();
		}
		service.refreshNotification();
	}
}
