/*
 * Callback told the current playlist index whenever the service pauses.
 */
package com.alvibex.ucplayer.activity;

public interface PauseListener {
	void onPaused(int position);
}
