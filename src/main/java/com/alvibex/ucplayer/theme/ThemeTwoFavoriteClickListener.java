/*
 * Click handler for PlayerThemeTwo's favourite button that toggles the current track's favourite
 * mark. The mark lives in the media store's COMPOSER column, as "fav" when set and "ok" when
 * cleared. It is mirrored in the tag of the matching playlist entry and in the button icon. When
 * the mark is cleared while the service's playlistType is 5, the song also leaves the playlist and
 * playback moves on. If nothing remains, the list from getSongs(3, "", "") takes its place.
 */
package com.alvibex.ucplayer.theme;

import android.provider.MediaStore;
import android.view.View;

import com.alvibex.ucplayer.R;
import com.alvibex.ucplayer.activity.PhotoPlayerService;
import com.alvibex.ucplayer.activity.SongInfo;

import java.io.IOException;

class ThemeTwoFavoriteClickListener implements View.OnClickListener
{

	final PlayerThemeTwo fragment; 
	
	ThemeTwoFavoriteClickListener( PlayerThemeTwo playerThemeTwo )
	{
		super( );
		
		fragment = playerThemeTwo;
	}

	@Override
	public void onClick( View view )
	{
		// Cleared first, so a key left over from an earlier click is not written again.
		fragment.values.clear( );

		// 根据当前歌曲是否已收藏做不同的操作，当前无歌曲时不添加到收藏
		if ( fragment.currentTrack != null
				&& fragment.currentTrack.getTag( ) != null
				&& fragment.currentTrack.getTag( ).equals( "fav" ) )
		{

			// A tag of "fav" means the song is marked, so this branch clears the mark by writing
			// "ok" for the row whose _ID matches.
			fragment.values.put( MediaStore.Audio.Media.COMPOSER, "ok" );

			fragment.resolver.update( fragment.mediaUri, fragment.values, MediaStore.Audio.Media._ID + "="
					+ fragment.currentTrack.getId( ), null );

			// The playlist entry and the icon are updated only when currentIndex points inside the
			// playlist.
			if ( fragment.playerService.getPlaylist( ) != null
					&& fragment.playerService.getPlaylist( ).size( ) > 0
					&& PhotoPlayerService.currentIndex >= 0
					&& PhotoPlayerService.currentIndex < fragment.playerService.getPlaylist( ).size( ) )
			{


				// 取消收藏
				fragment.items = fragment.playerService.getPlaylist( );
				( ( SongInfo ) fragment.items.get( PhotoPlayerService.currentIndex ) )
						.setTag( "ok" );

				fragment.favoriteButton.setBackgroundResource( R.drawable.favorite_false );



				if ( fragment.playerService.playlistType == 5 )
				{
					// 如果当前清单是 5 ，在取消收藏的时候，需要把收藏的歌曲删除掉

					fragment.items = fragment.playerService.getPlaylist( );
					// Removing shifts later items down, so currentIndex now points at the song
					// that followed; one step back lets playNext land on it.
					fragment.items.remove( PhotoPlayerService.currentIndex );
					PhotoPlayerService.currentIndex--;
					fragment.playlistPanel.setItems( fragment.playerService.getPlaylist( ) );
					// A non-empty list carries on with the next song; an empty list is replaced
					// below.
					if ( fragment.playerService.getPlaylist( ).size( ) > 0 )
					{
						try
						{
							fragment.playerService.playNext( );
						}
						catch ( IOException e )
						{
							e.printStackTrace( );
						}
					}
					else 
					{
						// 如果到全部清单
						fragment.items = fragment.playlistManager.getSongs( 3, "", "" );
						fragment.playerService.setPlaylist( fragment.items, 3, "", "" );
						fragment.playlistPanel.setItems( fragment.playerService.getPlaylist( ) );
						// The new list starts from its first entry.
						PhotoPlayerService.currentIndex = 0;
						try
						{
							fragment.playerService.loadTrack( PhotoPlayerService.currentIndex );
						}
						catch ( IOException e )
						{
							e.printStackTrace( );
						}
					}
				}
			}
		}
		else if ( fragment.currentTrack != null )
		{
			// 添加收藏
			fragment.values.put( MediaStore.Audio.Media.COMPOSER, "fav" );
			// The same update as above, writing "fav" instead, again matching the row by _ID.
			fragment.resolver.update( fragment.mediaUri, fragment.values, MediaStore.Audio.Media._ID + "="
					+ fragment.currentTrack.getId( ), null );


			if ( fragment.playerService != null
					&& fragment.playerService.getPlaylist( ) != null
					&& fragment.playerService.getPlaylist( ).size( ) > 0
					&& PhotoPlayerService.currentIndex < fragment.playerService.getPlaylist( ).size( ) )
			{
				fragment.items = fragment.playerService.getPlaylist( );
				( ( SongInfo ) fragment.items.get( PhotoPlayerService.currentIndex ) )
						.setTag( "fav" );

				fragment.favoriteButton.setBackgroundResource( R.drawable.faverite_true );



			}
		}
	}
}
