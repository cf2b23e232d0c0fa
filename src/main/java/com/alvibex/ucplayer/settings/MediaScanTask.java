/*
 * Walks external storage on a background thread and hands audio files not yet in the music
 * database to the system media scanner. It also re-scans stored songs whose files are gone, and
 * reports each visited path to the scan screen. doInBackground drives the walk, and
 * publishProgress passes paths to onProgressUpdate on the UI thread. onPostExecute then marks the
 * scan done through the activity's handler, its static flag and its scan view.
 */
package com.alvibex.ucplayer.settings;

import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Environment;

import com.alvibex.ucplayer.R;
import com.alvibex.ucplayer.activity.SongInfo;

import java.io.File;

class MediaScanTask extends AsyncTask<Void, String, Boolean> {
	
	final PlayerSettingScanActivity activity;
	
	MediaScanTask(PlayerSettingScanActivity activity){
		this.activity = activity;
	}
	
	
	/**
	 * Recursion is depth first, and a directory's path is published only after its whole subtree
	 * has been walked, so the label shows nested entries before their parent. A null argument, a
	 * plain file and an unreadable directory (listFiles returning null) are all skipped.
	 */
	private void scanDirectory(File directory) {  
	    if (directory != null && directory.isDirectory()) {  
	              File[] fileList = directory.listFiles();  
	              if (fileList != null){
	            	  for (int i = 0; i < fileList.length; i++) {  
		                  if (fileList[i].isDirectory()) {  
		                      scanDirectory(fileList[i]);
		                      publishProgress(fileList[i].getAbsolutePath().toString());
		                  } else {
		                	  // Extensions are compared with the lowercased file name, so entries
		                	  // in audioExtensions must be lowercase; a file matching two entries
		                	  // is handled once per match.
		                	  for (String fileEnding : activity.audioExtensions) {
		                		  if (fileList[i].getName().toLowerCase()
		                                  .endsWith(fileEnding)) {
		                			  // only files the library does not know yet go to the media scanner
		                			  if(!activity.musicDb.hasSong(fileList[i].getAbsolutePath())) {
	                                      MediaScannerConnection.scanFile(activity,
	                                		      new String[] { fileList[i].getAbsolutePath() }, null, new MediaScanListener(MediaScanTask.this));
		                			  }
		                              publishProgress(fileList[i].getAbsolutePath().toString());
		                          }
	                          }
		                  }  
		              }  
	              }
	    }  
	} 
	
	@Override
	protected Boolean doInBackground(Void... params) {
		
		// A task cancelled before it runs returns null at once; AsyncTask then calls onCancelled
		// instead of onPostExecute, so scanFinished stays unset.
		if(isCancelled()) return null;
		
		String sdcardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
		
		scanDirectory(new File(sdcardPath));
		
		// Songs whose stored path no longer exists are scanned again.
		if(activity.songs != null && activity.songs.size() > 0){
			for(int i = 0; i < activity.songs.size(); i++){
				File file = new File(((SongInfo) activity.songs.get(i)).getFilePath());
				if(!file.exists()){
					MediaScannerConnection.scanFile(activity, 
							new String[] {((SongInfo) activity.songs.get(i)).getFilePath() },
							null, 
								new ScanCompletedListener(MediaScanTask.this));
				}
			}
		}
		return true;
	}
	
	@Override
	protected void onPostExecute(Boolean result) {
		super.onPostExecute(result);
		// The delayed message, the static scanFinished flag and the stopped animation run on the UI
		// thread once the walk returns, which can be before the asynchronous scanFile callbacks
		// arrive.
		activity.resultHandler.sendEmptyMessageDelayed(0, 1500);
		PlayerSettingScanActivity.scanFinished = true;
		activity.scanView.setSearching(false);
	}
	
	@Override
	protected void onProgressUpdate(String... values) {
		super.onProgressUpdate(values);
		if(!isCancelled()){
			activity.scanPathText.setText(activity.getString(R.string.scan_scnning) + "：" + values[0]);
		}
	}
	
}
