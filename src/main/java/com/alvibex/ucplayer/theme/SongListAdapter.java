/*
 * RecyclerView adapter over CurrentListPanel.items. It inflates player_songs_item rows into
 * SongViewHolder and fills in the title, artist and album art. The playing row is chosen from the
 * static PhotoPlayerService state, not from the panel's selectedIndex; selectedIndex only decides
 * which rows get redrawn.
 */
package com.alvibex.ucplayer.theme;

import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.alvibex.ucplayer.R;
import com.alvibex.ucplayer.activity.PhotoPlayerService;
import com.alvibex.ucplayer.activity.SongInfo;

class SongListAdapter extends RecyclerView.Adapter<SongViewHolder>
{


	final CurrentListPanel panel;
	
	SongListAdapter(final CurrentListPanel panel) {
		super();
		
		this.panel = panel;
	}
	@Override
	public int getItemCount( )
	{
		// items must be non-null whenever the RecyclerView asks for a count.
		return panel.items.size( );
	}
	@Override
	public SongViewHolder onCreateViewHolder( ViewGroup parent, int viewType )
	{
		return new SongViewHolder( this,
				LayoutInflater.from( parent.getContext( ) )
						.inflate( R.layout.player_songs_item, parent, false ) );
	}

	@Override
	public void onBindViewHolder( SongViewHolder holder, int position )
	{
		// The panel's currentItem serves only as scratch for this bind and is overwritten for
		// every row.
		panel.currentItem = ( SongInfo ) panel.items.get( position );
		holder.titleView.setText( panel.currentItem.getTitle( ) );
		holder.artistView.setText( panel.currentItem.getArtist( ) );
		
		Glide.with( panel.context.getApplicationContext( ) ).load( Uri.parse( "content://media/external/audio/media/"
						+ panel.currentItem.getId( ) + "/albumart" ) )
				.placeholder( R.drawable.main_playlist_item_icon_defult )
				.into( holder.albumArt );

		// The highlight needs both playback running and this row at the service's index, so a
		// paused current song shows as a plain row.
		if ( PhotoPlayerService.isPlaying && position == PhotoPlayerService.currentIndex )
		{
			holder.playingIcon.setVisibility( View.VISIBLE );
			holder.playingAnimation.start( );

			// 选中时改变颜色
			holder.titleView.setTextColor( Color.YELLOW );
			holder.artistView.setTextColor( Color.YELLOW );
		}
		else 
		{
			holder.playingIcon.setVisibility( View.GONE );
			holder.playingAnimation.stop( );
			holder.titleView.setTextColor( Color.argb( 0xff, 0xff, 0xff, 0xff ) );
			// 200 of 255 alpha dims the artist line next to the title.
			holder.artistView.setTextColor( Color.argb( 200, 0xff, 0xff, 0xff ) );
		}

	}
}
