/*
 * Click handler that asks the bound service to advance to the next song, then resets the panel's
 * seek bar and elapsed-time label to zero. It does nothing before a service is bound and prints
 * any IOException.
 */
package com.alvibex.ucplayer.theme;

import android.view.View;

import java.io.IOException;

class DefaultPanelNextClickListener implements View.OnClickListener
{
	final DefaultPlayerPanel host;
	
	DefaultPanelNextClickListener( DefaultPlayerPanel p )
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
				host.playerService.playNext( );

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
