/*
 * Handles the notification's button broadcasts and the screen-off broadcast for the service that
 * registers it in onCreate. Button presses call straight into the service's playback methods, and
 * any IOException is only printed.
 */
package com.alvibex.ucplayer.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alvibex.ucplayer.core.PlayerApplication;

import java.io.IOException;

class ControlReceiver extends BroadcastReceiver {
	final PhotoPlayerService service;

	ControlReceiver(PhotoPlayerService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("playserviceaction")) {
			// button from the notification: 0 play/pause, 1 previous, 2 next, 3 shut down
			int button_op = intent.getExtras().getInt("clic", 0);
			if (button_op == 2) {
				try {
					service.playNext();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else if (button_op == 0) {
				// Toggles on the static isPlaying flag; resuming with currentIndex lets play
				// continue the already loaded track without preparing it again.
				if (service.isPlaying) {
					service.pause();
				} else {
					try {
						service.play(service.currentIndex);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			} else if (button_op == 1) {
				try {
					service.playPrevious();
				} catch (IOException e) {
					e.printStackTrace();
				}
			} else if (button_op == 3) {
				// The player is set to null after release so that code which checks for null, such
				// as ProgressTask and onDestroy, skips it.
				service.pause();
				service.mediaPlayer.release();
				service.mediaPlayer = null;
				service.stopForeground(true);
				service.notificationManager.cancel(-1234);
				PlayerApplication.getInstance().finishAll();
			}
		}
		// PhotoPlayerScreenOffActivity opens only while playing and when the "screen" preference,
		// true by default, allows it; NEW_TASK is required to start an activity from a context
		// that is not an activity.
		if (intent.getAction().equals("android.intent.action.SCREEN_OFF")
				&& service.isPlaying && service.preferences.getBoolean("screen", true)) {
			Intent screenOff = new Intent(service, PhotoPlayerScreenOffActivity.class);
			screenOff.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			service.getApplication().startActivity(screenOff);
		}
	}
}
