package com.alvibex.ucplayer.activity;

import java.util.Calendar;
import java.util.TimerTask;

//Timer task that checks whether the mins or hour digits have changed when it runs
class ClockTimerTask extends TimerTask {
    
    /**
     * Runs on the timer thread, so UI work is handed to the handler.
     */
    final PhotoPlayerScreenOffActivity screen;
    
    ClockTimerTask(PhotoPlayerScreenOffActivity screenOffActivity) {
        screen = screenOffActivity;
    }
    
    @Override
    public void run() {
        //check time
        screen.currentMinute = Calendar.getInstance().get(Calendar.MINUTE);
        screen.currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY); 
        
        //post if digits have changed
        if ((screen.currentMinute - screen.minute) != 0 || (screen.currentHour - screen.hourOfDay) != 0) {
            // The handler copies the current values to the shown ones, which stops further posts
            // until the next change.
            screen.handler.sendEmptyMessage(0);
        }
    }
    
}
