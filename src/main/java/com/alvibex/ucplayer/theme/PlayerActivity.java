/*
 * Hosts the player screen. It picks one of three player panels from the stored skin index and
 * shows it together with the current-list panel. It starts the playback service and stays bound to
 * it from onStart to onStop. As the song, pause and progress listener, it forwards service events
 * to the chosen panel and to the list panel.
 */
package com.alvibex.ucplayer.theme;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.alvibex.ucplayer.R;
import com.alvibex.ucplayer.activity.PauseListener;
import com.alvibex.ucplayer.activity.PhotoPlayerService;
import com.alvibex.ucplayer.activity.ProgressListener;
import com.alvibex.ucplayer.activity.SongChangeListener;
import com.alvibex.ucplayer.activity.SongInfo;
import com.alvibex.ucplayer.settings.SkinBackground;
import com.alvibex.ucplayer.core.MediaDataUtil;
import com.alvibex.ucplayer.core.PlayerApplication;

public class PlayerActivity extends android.support.v7.app.AppCompatActivity implements SongChangeListener, PauseListener, ProgressListener {

	String tag = "PlayerActivity";

	private ServiceConnection serviceConnection = new PlayerServiceConnection(PlayerActivity.this);

	Intent serviceIntent;

	PhotoPlayerService playerService;

	View rootView;

	PlayerPanel playerView;

	CurrentListPanel playlistPanel;

	ImageView backButton;

	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;

	MediaDataUtil playlistManager;

	int skinIndex;

	SongInfo currentTrack;

	@Override
	public void onProgress(long time) {
		playerView.onProgress(time);
	}

	@Override
	public void onSongChanged(SongInfo track) {
		currentTrack = track;
		playlistPanel.refreshCurrent();
		playerView.showTrack(track);
	}

	@Override
	public void onPaused(int position) {
		playlistPanel.setSelectedIndex(position);
		playerView.onPlaybackPaused();
	}

	SkinBackground skinSettings;

	void initPlayer() {
		// prefs and playlistManager must exist before createPlayerView, which reads the skin index
		// and passes both to the panel. The list panel is built from the root view that call sets,
		// so it has to come after it.
		prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
		prefsEditor = prefs.edit();
		playlistManager = new MediaDataUtil(PlayerActivity.this);
		createPlayerView();
		PlayerApplication.getInstance().addActivity(PlayerActivity.this);
		// getSupportActionBar().hide() acts on the support-library base class and runs after the content view is set.
		getSupportActionBar().hide();
		playlistPanel = new CurrentListPanel(PlayerActivity.this, rootView);
		serviceIntent = new Intent(this, PhotoPlayerService.class);
		// A started service keeps running after unbindService in onStop.
		startService(serviceIntent);
		backButton = rootView.findViewById(R.id.paly_back);
		backButton.setOnClickListener(new FinishClickListener(this));
	}
	
	void createPlayerView(){
		skinIndex = prefs.getInt("skinpicindex", 0);

		// Skin index 1 selects PlayFragment and 2 selects PlayerThemeTwo; any other value,
		// including the default 0, selects DefaultPlayerPanel.
		if(skinIndex == 1){
			playerView = new PlayFragment(this, playlistManager, prefs);
		}else if(skinIndex == 2){
			playerView = new PlayerThemeTwo(this, playlistManager, prefs);
		}else{
			playerView = new DefaultPlayerPanel(this, playlistManager, prefs);
		}
		
		rootView = playerView.getRootView();
		
		setContentView(rootView);
		
		playerView.bindCurrentList(playlistPanel);
		// Only panels that report a CD style get the stored skin background; PlayerThemeTwo
		// reports false.
		if (playerView.isCdStyle()) {
			skinSettings = new SkinBackground(playerView.getBackgroundView(), this, prefs);
			skinSettings.applySkin();
		}
	}
	
	@Override
	public void onBackPressed() {
		// Back first closes an open playlist overlay, and leaves the screen only when the overlay
		// is hidden.
		if(playlistPanel.listContainer.getVisibility() == View.VISIBLE){
			playlistPanel.listContainer.setVisibility(View.GONE);
		}else{
			super.onBackPressed();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Resources resources = super.getResources();
		// Replaces the resource configuration with default values, such as a font scale of 1.0,
		// before any view is inflated.
		Configuration c = new Configuration();
		c.setToDefaults();
		resources.updateConfiguration(c, resources.getDisplayMetrics());
		PlayerApplication.getInstance().addActivity(this);
		initPlayer();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onRestart() {
		// onRestart runs before onStart, so the rebuilt views and service intent are in place when
		// onStart binds again.
		initPlayer();
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
		bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Pairs with the bind in onStart, so each stop releases the connection made by the
		// matching start.
		unbindService(serviceConnection);
	}
}
