/*
 * Click handler that asks the bound service for the previous song, then resets the seek bar and
 * elapsed-time label to zero. It does nothing before a service is bound and prints any
 * IOException.
 */
package com.alvibex.ucplayer.theme;

import android.view.View;

import java.io.IOException;

class DefaultPanelPreviousClickListener implements View.OnClickListener
{
	final DefaultPlayerPanel host;
	DefaultPanelPreviousClickListener( DefaultPlayerPanel p )
	{
		super( );
		
		host = p;
	}
	@Override
	public void onClick( View view )
	{
		try
		{
			if ( host.playerService != null )
			{
				host.playerService.playPrevious( );

				host.seekBar.setProgress( 0 );
				host.startTimeView.setText( host.timeFormat.format( 0 ) );

			}
		}
		catch ( IOException e )
		{
			e.printStackTrace( );
		}
	}
}
