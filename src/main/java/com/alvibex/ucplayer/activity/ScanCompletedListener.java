/*
 * Called by the media scanner once the deleted file's path has been rescanned. It posts message 0
 * to the menu's handler when the menu has a main-screen controller and message 1 otherwise, so the
 * list update runs on the handler's thread.
 */
package com.alvibex.ucplayer.activity;

import android.media.MediaScannerConnection;
import android.net.Uri;

class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {
    final DeleteFileListener owner;

    ScanCompletedListener(DeleteFileListener owner) {
        this.owner = owner;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        if (owner.owner.playbackCallback != null) {
            owner.owner.handler.sendEmptyMessage(0);
        } else {
            owner.owner.handler.sendEmptyMessage(1);
        }
    }
}
