/*
 * Callback given the current song when it starts, resumes or resets.
 */
package com.alvibex.ucplayer.activity;

public interface SongChangeListener {
	void onSongChanged(SongInfo song);
}
