/*
 * Callback receiving the playback position in milliseconds, about every 200 ms.
 */
package com.alvibex.ucplayer.activity;

public interface ProgressListener {
	void onProgress(long progress);
}
