/*
 * Deletes a file once the media scanner has finished with its path, if the file is empty.
 * File.length returns 0 for a missing file as well, and the delete call then has nothing to
 * remove.
 */
package com.alvibex.ucplayer.settings;

import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    final MediaScanTask host;

    MediaScanListener(MediaScanTask scanTask) {
        this.host = scanTask;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        if((new File(path)).length() <= 0L) {
            (new File(path)).delete();
        }

    }
}
