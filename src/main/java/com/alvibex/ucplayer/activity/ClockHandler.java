/*
 * Copies the screen-off activity's current minute and hour into its displayed fields, then writes
 * them as zero-padded HH:MM into the time text view.
 */
package com.alvibex.ucplayer.activity;

import android.os.Handler;
import android.os.Message;

/**
*
* Handler that updates the clock text when it receives a message
*/
class ClockHandler extends Handler {
    
    final PhotoPlayerScreenOffActivity screen;
    
    ClockHandler(PhotoPlayerScreenOffActivity screenOffActivity) {
        screen = screenOffActivity;
    }
    
    @Override
	public void handleMessage(Message msg)
	{
    	super.handleMessage(msg);
    	// Making the displayed values equal the current ones stops the timer task's change check
    	// from posting again until the time moves on.
    	screen.minute = screen.currentMinute;
        screen.hourOfDay = screen.currentHour;
        	
    	screen.hourText =screen. hourOfDay +"";
		screen.minuteText =screen. minute +"";
		
		   // Single digits get a leading zero, e.g. hour 7 and minute 5 become 07:05.
		   if (screen.hourText.length()==1 ) 
			   screen.hourText ="0"+screen. hourText;
	 	   if (screen.minuteText.length()==1 ) 
		 	   screen.minuteText ="0"+screen. minuteText;    
		
		   screen.timeText.setText(screen.hourText +":"+ screen.minuteText);
		   screen.timeText.setText(screen.hourText +":"+ screen.minuteText);
    }
    
}
