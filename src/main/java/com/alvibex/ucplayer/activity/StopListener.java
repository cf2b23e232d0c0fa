/*
 * Callback given the current playlist index whenever the service pauses.
 */
package com.alvibex.ucplayer.activity;

public interface StopListener {
	void onStopped(int position);
}
