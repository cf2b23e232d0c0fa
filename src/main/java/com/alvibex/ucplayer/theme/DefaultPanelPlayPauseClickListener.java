/*
 * Click handler that toggles playback by reading the service's static isPlaying flag. When
 * playing, it shows the play icon and pauses; otherwise it shows the pause icon and resumes.
 */
package com.alvibex.ucplayer.theme;

import android.view.View;

import com.alvibex.ucplayer.R;
import com.alvibex.ucplayer.activity.PhotoPlayerService;

import java.io.IOException;

class DefaultPanelPlayPauseClickListener implements View.OnClickListener
{

	final DefaultPlayerPanel host;
	
	DefaultPanelPlayPauseClickListener(DefaultPlayerPanel h) {
		super();
		
		host = h;
	}

	@Override
	public void onClick( View view )
	{
		if ( PhotoPlayerService.isPlaying )
		{
			host.playButton.setBackgroundResource( R.drawable.play_btn_play );
			host.playerService.pause( );
		}
		else
		{
			host.playButton.setBackgroundResource( R.drawable.play_btn_pause );


			try
			{
				if ( host.playerService != null )
				{
					// With a song already loaded, play resumes at the current index; with no song
					// loaded but a non-empty playlist, loadTrack loads that index instead.
					if ( host.playerService.currentSong != null )
						host.playerService.play( PhotoPlayerService.currentIndex );
					else if ( host.playerService.getPlaylist( ).size( ) > 0 )
						host.playerService.loadTrack( PhotoPlayerService.currentIndex );

				}

			}
			catch ( IOException e )
			{
				e.printStackTrace( );
			}

		}
	}
}
