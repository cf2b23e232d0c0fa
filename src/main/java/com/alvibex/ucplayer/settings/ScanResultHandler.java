/*
 * Runs when a scan reports back. It reloads the songs from musicDb and works out how many were
 * added compared with the activity's songs list. It then shows that count together with the
 * finished state.
 */
package com.alvibex.ucplayer.settings;

import android.os.Handler;
import android.os.Message;

import com.alvibex.ucplayer.R;

import java.util.List;

class ScanResultHandler extends Handler {
    final PlayerSettingScanActivity activity;

    ScanResultHandler(PlayerSettingScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        // This list is compared with this.activity.songs, the list the activity already holds.
        List songs = this.activity.musicDb.getSongs(0, "", "");
        if (songs != null && songs.size() > 0) {
            // For example, 120 songs now against 100 held gives 20; a smaller result would be
            // negative, so it is clamped to 0 below.
            PlayerSettingScanActivity.newAddedCount = songs.size() - this.activity.songs.size();
            if (PlayerSettingScanActivity.newAddedCount < 0) {
                PlayerSettingScanActivity.newAddedCount = 0;
            }
            // Tells the main screen to reload its lists when it comes back.
            if (PlayerSettingScanActivity.newAddedCount > 0) {
                PlayerSettingScanActivity.libraryChanged = true;
            }
        }

        // If the query returned null or an empty list, newAddedCount keeps its earlier static
        // value, and the count is shown only when that value is not negative.
        if (PlayerSettingScanActivity.newAddedCount >= 0) {
            this.activity.newAddedText.setText(this.activity.getString(R.string.scan_newadd) + " : " + PlayerSettingScanActivity.newAddedCount);
            this.activity.scanStateText.setText(this.activity.getString(R.string.scan_finsh));
        } else {
            this.activity.scanStateText.setText(this.activity.getString(R.string.scan_finsh));
        }
    }
}
