/*
 * Pauses the service's playback when the phone starts ringing; the idle and off-hook states do
 * nothing, so playback does not resume after a call ends.
 */
package com.alvibex.ucplayer.activity;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class CallStateListener extends PhoneStateListener {

	PhotoPlayerService service;

	CallStateListener(PhotoPlayerService service) {
		this.service = service;
	}

	@Override
	public void onCallStateChanged(int state, String incomingNumber) {
		super.onCallStateChanged(state, incomingNumber);
		switch (state) {
		case TelephonyManager.CALL_STATE_IDLE:
			break;
		case TelephonyManager.CALL_STATE_OFFHOOK:
			break;
		case TelephonyManager.CALL_STATE_RINGING:
			// Once the player has been released and set to null, the pause is skipped.
			if (service.mediaPlayer != null && service.isPlaying) {
				service.pause();
			}
			break;
		default:
			break;
		}
	}
}
