/*
 * Click handler that opens PlayerSettingThemActivity, using the panel's host activity both as the
 * intent's context and as the activity that starts it.
 */
package com.alvibex.ucplayer.theme;

import android.content.Intent;
import android.view.View;

import com.alvibex.ucplayer.settings.PlayerSettingThemActivity;

class SettingsClickListener implements View.OnClickListener
{
	final DefaultPlayerPanel host;
	SettingsClickListener( DefaultPlayerPanel p )
	{
		super( );
		
		host = p;
	}
	@Override
	public void onClick( View view )
	{
		host.hostActivity.startActivity( new Intent( host.hostActivity, PlayerSettingThemActivity.class ) );
	}
}
