/*
 * Builds the CD-style player screen from the player_theme0 layout and keeps it in step with
 * PhotoPlayerService. The constructor inflates the layout, and bindCurrentList looks up every view
 * and builds the needle and disc animations. bindPlayer stores the service, shows the song and
 * attaches one listener object per control. showTrack fills in the title, times, favourite icon
 * and album art. The listener classes in this package read and write the package-private fields
 * here directly, such as playerService, prefsEditor, seekBar and timeFormat; the view fields stay
 * null until bindCurrentList has run.
 */
package com.alvibex.ucplayer.theme;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alvibex.ucplayer.R;
import com.alvibex.ucplayer.activity.PhotoPlayerService;
import com.alvibex.ucplayer.activity.SongInfo;
import com.alvibex.ucplayer.core.MediaDataUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class DefaultPlayerPanel extends PlayerPanel
{
	Activity hostActivity;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
	
	SongInfo currentItem;
 
	long duration;
	public PhotoPlayerService playerService;
	int playMode;
	/**
	 * Formats millisecond counts as minutes and seconds. The constructor sets its zone to GMT so
	 * that no local offset is added; for example, 83000 formats as "01:23".
	 */
	SimpleDateFormat timeFormat = new SimpleDateFormat( "mm:ss" );
	ContentValues values;
	ContentResolver resolver;
	Uri contentUri;

	String tag = "PlayFragment";

	public RotateAnimation needleOnAnimation, needleOffAnimation;
	Animation rotateInAnimation;

	View rootView;



	CurrentListPanel curListPanel;
	
	
	

	TextView startTimeView, endTimeView;

	ImageView playButton, nextButton, lastButton;

	// 显示歌曲名及所属专辑
	TextView titleView, artistView;

	ImageView themeButton,// 主题设置按钮
			equalizerButton,// 均衡器按钮
			favoriteButton,// 添加到收藏
			curListButton,// 当前播放列表
			modeButton;// 播放模式

	/*唱片，皮肤等*/
	public ImageView cdImage, // 设计的一个 CD 播放专用图片
			needle;
	ImageView skinBackground;
	public RelativeLayout cdContainer;
	
	
	
	/**
	 * The seek bar's maximum is the song's duration. progressHandler below is built with no looper
	 * argument, so it belongs to the thread that creates this panel, and onProgress updates reach
	 * the views on that thread.
	 */
	SeekBar seekBar;

	// 更新进度条的 handler
	Handler progressHandler = new DefaultPanelProgressHandler( this);


	public DefaultPlayerPanel(Activity activity , MediaDataUtil playlistManager , SharedPreferences prefs)
	{
		super( );
		
		hostActivity = activity;
		this.playlistManager = playlistManager;
		this.prefs = prefs;
		prefsEditor = prefs.edit( );
		timeFormat.setTimeZone( TimeZone.getTimeZone( "GMT+00:00" ) );
		
		LayoutInflater inflater = LayoutInflater.from( hostActivity );
		// With a null parent the attach flag has no effect, so the inflated layout comes back as a
		// detached root view.
		rootView = inflater.inflate( R.layout.player_theme0, null, true );
	}
	@Override
	public void onPlaybackPaused( )
	{
		playButton.setBackgroundResource( R.drawable.play_btn_play );
		cdContainer.clearAnimation( );
		needle.startAnimation( needleOffAnimation );
	}

	MediaDataUtil playlistManager;


	@Override
	public void onProgress( long elapsed )
	{
		// Elapsed time travels as msg.what, so it is cast to int, and the cast keeps only the low
		// 32 bits.
		progressHandler.sendEmptyMessage( ( int ) elapsed );
	}
	List playlistItems = new ArrayList( );

	@Override
	public void bindPlayer( PhotoPlayerService service, SongInfo info )
	{
		playerService = service;
		// showTrack returns early while cdImage is null, so this call draws nothing until
		// bindCurrentList has looked up the views.
		showTrack( info );

		if ( !PhotoPlayerService.isPlaying )
		{
			cdContainer.clearAnimation( );
			needle.clearAnimation( );
		}

		// 根据当前播放模式显示不同的图标
		if ( playMode == 1 )
		{
			// This chain maps playMode, read from preferences in bindCurrentList, to the same icon
			// that DefaultPanelPlayModeClickListener sets for each value; a value outside 0–3
			// leaves the icon unchanged.
			modeButton.setBackgroundResource( R.drawable.play_loop );
		}
		else if ( playMode == 0 )
		{
			modeButton.setBackgroundResource( R.drawable.play_order );
		}
		else if ( playMode == 3 )
		{
			modeButton.setBackgroundResource( R.drawable.play_random );
		}
		else if ( playMode == 2 )
		{
			modeButton.setBackgroundResource( R.drawable.play_one );
		}

		// Each control gets its own listener object holding this panel, and the listener reaches
		// the service and the views through it.
		themeButton.setOnClickListener( new SettingsClickListener(this) );

		// 显示当前播放清单
		curListButton.setOnClickListener( new CurrentListClickListener(this));
		equalizerButton.setOnClickListener( new DefaultPanelEqualizerClickListener(this));


		modeButton.setOnClickListener( new DefaultPanelPlayModeClickListener(this));





		seekBar.setOnSeekBarChangeListener( new ProgressSeekListener(this) );

		playButton.setOnClickListener( new DefaultPanelPlayPauseClickListener(this ) );

		nextButton.setOnClickListener( new DefaultPanelNextClickListener(this) );
		lastButton.setOnClickListener( new DefaultPanelPreviousClickListener (this) );
		favoriteButton.setOnClickListener( new DefaultPanelFavoriteClickListener(this) );
	}

	@Override
	public void showTrack( SongInfo song )
	{
		currentItem = song;

		// The views are not looked up yet, but currentItem is still recorded before returning.
		if ( cdImage == null )
			return;

		// 根据播放状态显示不同的背景
		if ( PhotoPlayerService.isPlaying )
		{
			playButton.setBackgroundResource( R.drawable.play_btn_pause );
		}
		else
		{
			playButton.setBackgroundResource( R.drawable.play_btn_play );
		}

		// The duration sets both the end label and the seek bar maximum, so seek progress and
		// onProgress values share its millisecond scale.
		duration = song.getDuration( );

		endTimeView.setText( timeFormat.format( duration ) );
		seekBar.setMax( ( int ) duration );

		titleView.setText( song.getTitle( ) );
		artistView.setText( song.getArtist( ) );

		// 查询是否在收藏夹
		ContentResolver resolver = hostActivity.getContentResolver( );
		// Favourite state is kept in the COMPOSER column, where a value of "fav" marks the song,
		// as ThemeTwoFavoriteClickListener writes it.
		Cursor c = resolver.query( MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[] {
				MediaStore.Audio.Media._ID, MediaStore.Audio.Media.COMPOSER
		}, MediaStore.Audio.Media._ID + " = " + song.getId( ), null, null );
		// With no matching row, the favourite icon is left as it was.
		if ( c != null && c.getCount( ) > 0 )
		{
			c.moveToFirst( );
			if ( c != null
					&& c.getCount( ) > 0
					&& c.getColumnCount( ) > 1
					&& c.getString( 1 ) != null
					&& c.getString( 1 ).equals( "fav" ) )
			{
				favoriteButton.setBackgroundResource( R.drawable.faverite_true );
			}
			else
			{
				favoriteButton.setBackgroundResource( R.drawable.favorite_false );
			}
		}
		if ( c != null )
		{
			c.close( );
		}




		try
		{

			// Album art is loaded from the media store's per-song albumart URI. Any exception is
			// swallowed, so the animations below still start.
			Glide.with( hostActivity.getApplicationContext( ) )
					.load( Uri.parse( "content://media/external/audio/media/"
							+ song.getId( ) + "/albumart" ) )
					.into( cdImage );
		}
		catch ( Exception e )
		{

		}


		// The disc and needle animate in on every call, even when paused; in that case bindPlayer
		// clears them afterwards.
		cdContainer.startAnimation( rotateInAnimation );
		needle.startAnimation( needleOnAnimation );
	}
	@Override
	public void bindCurrentList( CurrentListPanel panel )
	{
		// 当前列表
		curListPanel = panel;


		resolver = hostActivity.getContentResolver( );
		contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
		values = new ContentValues( );


		LinearInterpolator inter = new LinearInterpolator( );
		// Rotates from 0 to -22 degrees about a pivot at 85% of the needle's width and half its
		// height, over 666 ms. fillAfter keeps the final angle, so the needle stays on the disc.
		needleOnAnimation = new RotateAnimation( 0f, -22f, Animation.RELATIVE_TO_SELF, 0.85f, Animation.RELATIVE_TO_SELF, 0.5f );
		needleOnAnimation.setDuration( 666 );
		needleOnAnimation.setFillAfter( true );
		needleOnAnimation.setInterpolator( inter );

		rotateInAnimation = AnimationUtils.loadAnimation( rootView.getContext( ), R.anim.cdrotation );
		rotateInAnimation.setInterpolator( inter );

		// The exact reverse of needleOnAnimation, turning from -22 back to 0 degrees about the
		// same pivot.
		needleOffAnimation = new RotateAnimation( -22f, 0f, Animation.RELATIVE_TO_SELF, 0.85f, Animation.RELATIVE_TO_SELF, 0.5f );
		needleOffAnimation.setDuration( 666 );
		needleOffAnimation.setFillAfter( true );
		needleOffAnimation.setInterpolator( inter );

		// 设置界面主题
		themeButton = rootView.findViewById( R.id.paly_them );

		cdImage = rootView.findViewById( R.id.paly_background_cd );

		needle = rootView.findViewById( R.id.play_cusoor );

		cdContainer = rootView.findViewById( R.id.paly_background );

		skinBackground = rootView.findViewById( R.id.play_skin_bg );

		titleView = rootView.findViewById( R.id.paly_name );

		artistView = rootView.findViewById( R.id.paly_artist );

		equalizerButton = rootView.findViewById( R.id.play_equalizer );

		curListButton = rootView.findViewById( R.id.play_curlist );

		favoriteButton = rootView.findViewById( R.id.paly_favorite );

		modeButton = rootView.findViewById( R.id.paly_model );

		// bindPlayer later uses this value to choose the mode icon.
		playMode = prefs.getInt( "playmodel", 0 );

		playButton = rootView.findViewById( R.id.paly_paly );

		nextButton = rootView.findViewById( R.id.paly_next );
		lastButton = rootView.findViewById( R.id.paly_last );

		endTimeView = rootView.findViewById( R.id.paly_endtime );
		startTimeView = rootView.findViewById( R.id.paly_starttime );

		seekBar = rootView.findViewById( R.id.play_seekbar );

	}

	@Override
	public ImageView getBackgroundView( )
	{
		return skinBackground;
	}

	@Override
	public View getRootView( )
	{
		return rootView;
	}

	@Override
	public boolean isCdStyle( )
	{
		return true;
	}



}
