/*
 * Click handler that opens PlayerEqualizerActivity, using the panel's host activity both as the
 * intent's context and as the activity that starts it.
 */
package com.alvibex.ucplayer.theme;

import android.content.Intent;
import android.view.View;

import com.alvibex.ucplayer.equalizer.PlayerEqualizerActivity;

class DefaultPanelEqualizerClickListener implements View.OnClickListener
{
	final DefaultPlayerPanel host;
	
	DefaultPanelEqualizerClickListener( DefaultPlayerPanel p )
	{
		super( );
		
		host = p;
	}
	@Override
	public void onClick( View view )
	{
		host.hostActivity.startActivity( new Intent( host.hostActivity, PlayerEqualizerActivity.class ) );
	}
}
