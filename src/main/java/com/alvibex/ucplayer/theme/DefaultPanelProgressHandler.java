/*
 * Handler that applies an elapsed position carried in msg.what to the panel's elapsed-time label
 * and seek bar. DefaultPlayerPanel.onProgress posts these updates to the handler's thread.
 */
package com.alvibex.ucplayer.theme;

import android.os.Handler;
import android.os.Message;

class DefaultPanelProgressHandler extends Handler
{
	final DefaultPlayerPanel host;
	DefaultPanelProgressHandler( DefaultPlayerPanel p )
	{
		super( );
		
		host = p;
	}
	@Override
	public void handleMessage( Message msg )
	{
		super.handleMessage( msg );
		
		host.startTimeView.setText( host.timeFormat.format( msg.what ) );
		host.seekBar.setProgress( msg.what );
	}
}
