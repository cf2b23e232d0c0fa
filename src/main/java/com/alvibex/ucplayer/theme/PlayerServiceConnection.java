/*
 * Service connection that, once PhotoPlayerService binds, stores the service on PlayerActivity,
 * registers the activity for progress, pause and song-change callbacks, and picks the track to
 * show. The track is the service's current song, or else the playlist entry at the static
 * currentIndex; with neither, nothing is bound. Otherwise the player view, the playlist panel, and
 * then the panel's link into the player view are bound, in that order.
 */
package com.alvibex.ucplayer.theme;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.alvibex.ucplayer.activity.PhotoPlayerService;
import com.alvibex.ucplayer.activity.PlayerBinder;
import com.alvibex.ucplayer.activity.SongInfo;

class PlayerServiceConnection implements ServiceConnection
{

	final PlayerActivity activity;

	PlayerServiceConnection(final PlayerActivity playerAc) {
		super();
		
		activity = playerAc;
	}


	@Override
	public void onServiceConnected(ComponentName name , IBinder binder)
	{
		activity.playerService = (( PlayerBinder ) binder).getService( );

		if ( activity.playerService != null )
		{
			activity.playerService.setProgressListener( activity );
			activity.playerService.setPauseListener( activity );
			activity.playerService.setSongChangeListener( activity );


			// 设置当前曲目
			if ( activity.playerService.currentSong != null )
			{
				activity.currentTrack = activity.playerService.currentSong;
			}
			else if ( activity.playerService.getPlaylist( ) != null
					&& activity.playerService.getPlaylist( ).size( ) > 0 )
			{
				activity.currentTrack = ( SongInfo ) activity.playerService.getPlaylist( ).get( PhotoPlayerService.currentIndex );
			}
			else return;

			activity.playerView.bindPlayer( activity.playerService, activity.currentTrack );
			activity.playlistPanel.bindData( activity.playerService.getPlaylist( ), activity.playerService );
			activity.playerView.bindCurrentList( activity.playlistPanel );
		}
	}

	/**
	 * Does nothing on disconnect, so activity.playerService keeps its last reference.
	 */
	@Override
	public void onServiceDisconnected( ComponentName name ) {}
}
