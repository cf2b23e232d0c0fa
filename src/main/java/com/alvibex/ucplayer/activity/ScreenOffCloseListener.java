package com.alvibex.ucplayer.activity;

import com.alvibex.ucplayer.view.OnCloseCallback;

//listener for screen off close button
class ScreenOffCloseListener implements OnCloseCallback {
    
    final PhotoPlayerScreenOffActivity screen;
    
    ScreenOffCloseListener(PhotoPlayerScreenOffActivity screenOffActivity) {
        screen = screenOffActivity;
    }
    
    //close the activity
    @Override
    public void onClose() {
        // The close callback ends the screen-off activity.
        screen.finish();
    }
    
}
