/*
 * Counts down a sleep timer for the player service and sends the remaining time, formatted by the
 * service, to its title listener on each tick. When time runs out it clears the cuttimer
 * preference, pauses and hides the notification if playing, releases the media player and calls
 * the application's finishAll.
 */
package com.alvibex.ucplayer.activity;

import android.os.CountDownTimer;

import com.alvibex.ucplayer.core.PlayerApplication;

/**
 * 
 * 定时关闭计时器
 */
class SleepTimerCountDown extends CountDownTimer {
	final PhotoPlayerService service;
	SleepTimerCountDown(PhotoPlayerService playerService, long millisInFuture, long countDownInterval) {
    	super(millisInFuture, countDownInterval);
        service = playerService;
    }
    
     @Override
    public void onTick(long millisUntilFinished) {
    	service.titleListener.onTitleChanged(service.timeFormat.format(millisUntilFinished));
    }

    @Override
    public void onFinish() {
    	service.prefsEditor.putBoolean("cuttimer", false);
        service.prefsEditor.commit();
        //pause
        if(PhotoPlayerService.isPlaying)
        {
            service.pause();
            //hide notification
            service.hideNotification();
        }
        //stop and release the mediaplayer
        if(service.mediaPlayer != null) {
            service.mediaPlayer.stop();
            service.mediaPlayer.release();
            // After release the field is nulled, so null checks like the one above can tell that
            // no player exists.
            service.mediaPlayer = null;
        }
        PlayerApplication.getInstance().finishAll();
    }
}
