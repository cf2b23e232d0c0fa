/*
 * Handles the rate dialog's "later" button. While music plays, it dismisses the dialog and starts
 * the home screen, so playback keeps running. Otherwise it releases the player, leaves the
 * foreground and finishes all activities.
 */
package com.alvibex.ucplayer.activity;

import android.content.Intent;
import android.view.View;

import com.alvibex.ucplayer.core.PlayerApplication;

class ExitClickListener implements View.OnClickListener {
    final MainSongsController owner;

    ExitClickListener(MainSongsController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (PhotoPlayerService.isPlaying) {
            owner.rateDialog.dismiss();
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_HOME);
            owner.activity.startActivity(intent);
        } else {
            owner.rateDialog.dismiss();
            // Release runs only when both the player and its notification exist. The mediaPlayer
            // field is then nulled, and cancel(-1234) removes the notification posted under that
            // id.
            if ((owner.service.mediaPlayer != null) && (owner.service.notification != null)) {
                owner.service.mediaPlayer.release();
                owner.service.mediaPlayer = null;
                owner.service.stopForeground(true);
                owner.service.notificationManager.cancel(-1234);
            }
            PlayerApplication.getInstance().finishAll();
        }
    }
}
