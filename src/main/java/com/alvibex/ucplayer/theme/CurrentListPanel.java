/*
 * Manages the overlay that shows the playing queue. The constructor looks up the overlay views
 * inside a given root. bindData attaches a RecyclerView and a SongListAdapter to the service's
 * playlist. setItems, setSelectedIndex and refreshCurrent then tell the adapter which rows to
 * redraw. selectedIndex remembers the last highlighted row, so a change can redraw both the old
 * and the new row. SongListAdapter reads items, context and currentItem directly, and
 * ListCloseClickListener hides listContainer.
 */
package com.alvibex.ucplayer.theme;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvibex.ucplayer.R;
import com.alvibex.ucplayer.activity.PhotoPlayerService;
import com.alvibex.ucplayer.activity.SongInfo;

import java.util.ArrayList;
import java.util.List;

public class CurrentListPanel
{
	Context context;
	
	PhotoPlayerService playerService;

	SongListAdapter adapter;
	View rootView;

	String tag = "PlayCurrentListFragment";

	/**
	 * Row last marked as current; it stays -1 until bindData seeds it from the service's static
	 * index.
	 */
	int selectedIndex = -1;

	public List items;
	
	SongInfo currentItem; 

	// 关闭歌曲列表界面
	TextView closeButton;



	public LinearLayout listContainer ;

	// 歌曲清单的滚动条
	RecyclerView recyclerView;

	public CurrentListPanel(Context c, View root) {
		// Field initialisers have already run and items has none, so this always starts with an
		// empty list.
		if ( items == null )
		{
			items = new ArrayList( );
		}
		
		context = c;
		rootView = root;
		
		listContainer = rootView.findViewById( R.id.play_curlist_lv );
		recyclerView = rootView.findViewById( R.id.play_curlist_rv );
		closeButton = rootView.findViewById( R.id.play_curlist_close );
	}
	public void refreshCurrent( )
	{
		if ( items != null && items.size( ) > 0 && adapter != null )
		{
			// Redrawing the previous row clears its playing highlight, and redrawing the new row
			// lets it gain one.
			adapter.notifyItemChanged( selectedIndex );
			adapter.notifyItemChanged( PhotoPlayerService.currentIndex );
			selectedIndex = PhotoPlayerService.currentIndex;
		}
	}
	public void setSelectedIndex( int index )
	{
		if ( adapter != null && items != null && index < items.size( ) )
		{
			adapter.notifyItemChanged( selectedIndex );
			adapter.notifyItemChanged( index );
			selectedIndex = index;
		}
	}
	/**
	 * 设置当前清单
	 */
	public void setItems( List items )
	{
		this.items = items;
		if ( adapter != null )
			adapter.notifyDataSetChanged( );
		

		
	}

	public void bindData( List list, PhotoPlayerService service )
	{
		playerService = service;
		
		recyclerView.setLayoutManager( new LinearLayoutManager( context ) );

		// The adapter must exist before setItems below, so that its notifyDataSetChanged reaches
		// the RecyclerView.
		adapter = new SongListAdapter( this );
		recyclerView.setAdapter( adapter );
		
		selectedIndex = PhotoPlayerService.currentIndex;
		setItems( list );
		
		if ( PhotoPlayerService.currentIndex != -1 )
		{
			recyclerView.scrollToPosition( PhotoPlayerService.currentIndex );
		}

		closeButton.setOnClickListener( new ListCloseClickListener( this ) );

		
	}
	
	

}
