/*
 * Row view holder for the current-playlist list that caches the row's views and handles taps. A
 * tap on another row starts that song, and a tap on the current row toggles between pause and
 * resume. Every path goes through the service that bindData stored in CurrentListPanel.
 */
package com.alvibex.ucplayer.theme;

import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvibex.ucplayer.R;
import com.alvibex.ucplayer.activity.PhotoPlayerService;

import java.io.IOException;

class SongViewHolder extends RecyclerView.ViewHolder implements
		View.OnClickListener
{


	public View itemView;
	public TextView artistView;
	public ImageView playingIcon;
	public AnimationDrawable playingAnimation;
	public ImageView albumArt;
	public TextView titleView;


	final SongListAdapter adapter;

		public SongViewHolder( SongListAdapter songListAdapter, View itemView )
		{
		super( itemView );
			this.adapter = songListAdapter;

		this.itemView = itemView;

		titleView = itemView.findViewById( R.id.all_name_tv );
		artistView = itemView.findViewById( R.id.all_artist_tv );
		playingIcon = itemView.findViewById( R.id.all_play_animal );
		albumArt = itemView.findViewById( R.id.all_icon_iv );

		// The row layout's icon must hold an AnimationDrawable, or this cast throws;
		// SongListAdapter starts and stops that animation.
		playingAnimation = ( AnimationDrawable ) playingIcon.getDrawable( );

			itemView.setOnClickListener( this );
	}


	@Override
		public void onClick( View view )
	{
			if ( getAdapterPosition( ) != PhotoPlayerService.currentIndex )
		{
			try
			{
				// With no song loaded yet, loadTrack is used; otherwise play starts the tapped
				// index.
				if ( adapter.panel.playerService.currentSong == null )
					{
						adapter.panel.playerService.loadTrack( getAdapterPosition( ) );
				}
				else 
				{
						adapter.panel.playerService.play( getAdapterPosition( ) );
				}
			}
			catch ( IOException e )
			{
				e.printStackTrace( );
			}
		}
		else 
		{
			// Same row: pause if playing; otherwise resume, or load the song, by the same rule as
			// above.
			if ( PhotoPlayerService.isPlaying )
			{
					adapter.panel.playerService.pause( );
			}
			else
			{
				try
				{
					if ( adapter.panel.playerService.currentSong == null )
						{
							adapter.panel.playerService.loadTrack( getAdapterPosition( ) );
					}
					else 
					{
							adapter.panel.playerService.play( getAdapterPosition( ) );
					}
				}
				catch ( IOException e )
				{
					e.printStackTrace( );
				}
			}
		}
	}
}
