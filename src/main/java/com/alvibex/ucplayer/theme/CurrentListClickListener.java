/*
 * Click handler that reveals the current-playlist overlay by making the panel's list container
 * visible.
 */
package com.alvibex.ucplayer.theme;

import android.view.View;

class CurrentListClickListener implements View.OnClickListener
{
	final DefaultPlayerPanel host;
	
	
	CurrentListClickListener( DefaultPlayerPanel p )
	{
		super( );
		
		host = p;
	}
	@Override
	public void onClick( View view )
	{
		host.curListPanel.listContainer.setVisibility( View.VISIBLE );
	}
}
