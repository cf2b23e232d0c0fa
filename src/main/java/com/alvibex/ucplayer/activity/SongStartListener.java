/*
 * Callback given the current song each time playback starts or resumes.
 */
package com.alvibex.ucplayer.activity;

public interface SongStartListener {
	void onSongStarted(SongInfo song);
}
