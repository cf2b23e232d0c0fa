/*
 * Seek bar listener for PlayerThemeTwo. It seeks the service to the dragged position and shows
 * that position as the elapsed time.
 */
package com.alvibex.ucplayer.theme;

import android.widget.SeekBar;

import java.io.IOException;

class SeekChangeListener implements SeekBar.OnSeekBarChangeListener
{

	final PlayerThemeTwo fragment;
	SeekChangeListener( PlayerThemeTwo playerFragment )
	{
		super( );
		
		fragment = playerFragment;
	}

	@Override
	public void onProgressChanged( SeekBar seekBar, int progress, boolean change )
	{
		// Only user drags pass true here; setProgress calls made by progress updates pass false
		// and so never trigger a seek.
		if ( change )
		{
			try
			{
				if ( fragment.playerService != null )
					fragment.playerService.seekTo( progress );
			}
			catch ( IOException e )
			{
				e.printStackTrace( );
			}

			fragment.startTimeText.setText( fragment.timeFormat.format( progress ) );
		}
	}

	@Override
	public void onStartTrackingTouch( SeekBar seekBar )
	{
	}

	@Override
	public void onStopTrackingTouch( SeekBar seekBar )
	{
	}
}
