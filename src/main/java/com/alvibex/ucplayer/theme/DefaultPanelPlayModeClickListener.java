/*
 * Click handler that cycles the play mode stored under the "playmodel" preference from 0 to 1, 2,
 * 3 and back to 0. Each step sets the mode button icon and shows a toast naming the new mode.
 */
package com.alvibex.ucplayer.theme;

import android.view.View;
import android.widget.Toast;

import com.alvibex.ucplayer.R;

class DefaultPanelPlayModeClickListener implements View.OnClickListener
{
	final DefaultPlayerPanel host;
	
	DefaultPanelPlayModeClickListener( DefaultPlayerPanel p )
	{
		super( );
		
		host = p;
	}
	@Override
	public void onClick( View view )
	{
		// The cycle starts from the stored value. host.playMode is set to this pre-click value,
		// not to the new mode written below.
		host.playMode = host.prefs.getInt( "playmodel", 0 );

		// 设置播放模式
		if ( host.playMode == 0 )
		{
			host.prefsEditor.putInt( "playmodel", 1 );
			host.modeButton.setBackgroundResource( R.drawable.play_loop );
			Toast.makeText( host.hostActivity, host.hostActivity.getText( R.string.play_model_list_loop ),
					Toast.LENGTH_SHORT ).show( );
		}
		else if ( host.playMode == 1 )
		{
			host.prefsEditor.putInt( "playmodel", 2 );
			host.modeButton.setBackgroundResource( R.drawable.play_one );
			Toast.makeText( host.hostActivity, host.hostActivity.getText( R.string.play_model_sigle_loop ),
					Toast.LENGTH_SHORT ).show( );
		}
		else if ( host.playMode == 2 )
		{
			host.prefsEditor.putInt( "playmodel", 3 );
			host.modeButton.setBackgroundResource( R.drawable.play_random );
			Toast.makeText( host.hostActivity, host.hostActivity.getText( R.string.play_model_list_random ),
					Toast.LENGTH_SHORT ).show( );
		}
		else if ( host.playMode == 3 )
		{
			host.prefsEditor.putInt( "playmodel", 0 );
			host.modeButton.setBackgroundResource( R.drawable.play_order );
			Toast.makeText( host.hostActivity, host.hostActivity.getText( R.string.play_model_list_order ),
					Toast.LENGTH_SHORT ).show( );
		}

		// Runs even when the stored value is outside 0–3; in that case nothing was put, so the
		// stored mode stays unchanged.
		host.prefsEditor.commit( );
	}
}
