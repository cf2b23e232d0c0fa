/*
 * Cycles the stored play mode through 0, 1, 2, 3 and back to 0 on each click, saving the next
 * value under the playmodel preference and showing its matching icon.
 */
package com.alvibex.ucplayer.activity;

import android.view.View;

import com.alvibex.ucplayer.R;

// listener for play mode button
class PlayModeClickListener implements View.OnClickListener {
    final PhotoPlayerScreenOffActivity screen;
    PlayModeClickListener(PhotoPlayerScreenOffActivity screenActivity) {
        screen = screenActivity;
    }

    @Override
    public void onClick(View v) {
    	// Reread from preferences on each click; a stored value outside 0 to 3 leaves both the
    	// preference and the icon unchanged.
    	screen.playMode = screen.prefs.getInt("playmodel", 0); 
        if (screen.playMode == 0) {
        	screen.prefsEditor.putInt("playmodel", 1); 
        	screen.modeButton.setBackgroundResource(R.drawable.play_loop);
		} else if (screen.playMode == 1) {
			screen.prefsEditor.putInt("playmodel", 2); 
        	screen.modeButton.setBackgroundResource(R.drawable.play_one);
		}else if (screen.playMode == 2) {
			screen.prefsEditor.putInt("playmodel", 3); 
        	screen.modeButton.setBackgroundResource(R.drawable.play_random);
		}else if (screen.playMode == 3) {
			screen.prefsEditor.putInt("playmodel", 0); 
	    	screen.modeButton.setBackgroundResource(R.drawable.play_order);
		}
        screen.prefsEditor.commit(); 
        
    }
}
