/*
 * Receives the scanner's result for each missing song path that MediaScanTask re-scans, and takes
 * no action on it.
 */
package com.alvibex.ucplayer.settings;

import android.media.MediaScannerConnection;
import android.net.Uri;

class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener{
	
	final MediaScanTask task;
	
	ScanCompletedListener(MediaScanTask task){
		this.task = task;
	}
	
	@Override
	public void onScanCompleted(String path, Uri uri) {
		
	}
}
