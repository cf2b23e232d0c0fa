/*
 * Base class for player screens. Every callback is a no-op and the getters return null or false,
 * so a theme overrides only what it supports, and callers may get null views from this base.
 */
package com.alvibex.ucplayer.theme;

import android.view.View;
import android.widget.ImageView;

import com.alvibex.ucplayer.activity.PhotoPlayerService;
import com.alvibex.ucplayer.activity.SongInfo;

/**
 * 定义播放器界面操作的接口
 */
public abstract class PlayerPanel
{

	public void onProgress( long elapsed )
	{

	}

	public void onPlaybackPaused( )
	{

	}

	public void bindPlayer( PhotoPlayerService service, SongInfo songInfo )
	{

	}

	public void showTrack( SongInfo song )
	{

	}

	public void bindCurrentList( CurrentListPanel panel )
	{

	}

	public ImageView getBackgroundView( )
	{
		return null;
	}

	public View getRootView( )
	{
		return null;
	}

	public boolean isCdStyle( )
	{
		return false;
	}

}
