/*
 * Sends a click on the title-bar back button to the controller's onBackPressed, which hides the
 * loading layer or steps back one view.
 */
package com.alvibex.ucplayer.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final MainSongsController owner;

    BackClickListener(MainSongsController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        owner.onBackPressed();
    }
}
