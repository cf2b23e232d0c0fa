/*
 * Callback taking a title string, registered on the service through setTitleListener.
 */
package com.alvibex.ucplayer.activity;

public interface TitleListener {
	void onTitleChanged(String title);
}
