/*
 * Handles the confirm button of the delete dialog. It deletes the selected song's file if it
 * exists and pauses playback if something is playing. It then asks the media scanner to rescan
 * that path, so a ScanCompletedListener can update the lists once the scan ends.
 */
package com.alvibex.ucplayer.activity;

import android.content.DialogInterface;
import android.media.MediaScannerConnection;

import java.io.File;

class DeleteFileListener implements DialogInterface.OnClickListener {
    final SongActionMenu owner;

    DeleteFileListener(SongActionMenu owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any exception in these steps is caught and ignored, so a failure before scanFile means
        // no list update follows.
        try {
            File file = new File(owner.selectedSong.getFilePath());
            if (file.exists()) {
                file.delete();
            }
            if (PhotoPlayerService.isPlaying) {
                // Stop the current song to prevent issues
                owner.playerService.pause();
            }
            // Scan the file and update the database entry for this song
            MediaScannerConnection.scanFile(owner.activity, new String[]{owner.selectedSong.getFilePath()}, null,
                    new ScanCompletedListener(this));
        } catch (Exception e) {
        }
    }
}
