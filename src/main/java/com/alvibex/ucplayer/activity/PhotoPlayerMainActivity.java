/*
 * The main screen's activity. On creation it resets the resource configuration, starts
 * PhotoPlayerService and builds three controllers that share one MediaDataUtil and the app's
 * private preferences: MainSongsController, PlayerCardController and MainPanelController. The
 * service is bound from onStart to onStop. Song-change and pause callbacks go first to the song
 * list and then to the player card. onRestart checks static flags raised by
 * PlayerSettingScanActivity and SongActionMenu, re-syncs the playback list and clears each flag,
 * so each change is handled once.
 */
package com.alvibex.ucplayer.activity;

import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.alvibex.ucplayer.R;
import com.alvibex.ucplayer.core.AdHelper;
import com.alvibex.ucplayer.core.MediaDataUtil;
import com.alvibex.ucplayer.core.PlayerApplication;
import com.alvibex.ucplayer.settings.PlayerSettingScanActivity;

public class PhotoPlayerMainActivity extends android.support.v7.app.AppCompatActivity implements SongChangeListener, PauseListener {
	boolean pendingRefresh;
	PlayerCardController playerController;
	Intent serviceIntent;
	MediaDataUtil mediaUtil;
	MainPanelController panelController;
	MainSongsController songsController;
	SharedPreferences prefs;
	PhotoPlayerService playerService;
        /**
         * Set true in onCreate and false in onDestroy; onPaused checks it so late callbacks from
         * the service skip the controllers of a destroyed activity.
         */
        public static boolean running;
        public static String[] backgroundNames={"bg1","bg2","bg3","bg4","bg5","bg6","bg7","bg8","bg9","bg10","bg11","bg12","bg13","bg14","bg15","bg16","bg17","bg18"};
        public static int[] backgroundDrawables={R.drawable.setting_play_theme_bg0,R.drawable.setting_play_theme_bg1,R.drawable.setting_play_theme_bg2};

	/**
	 * One connection object per activity, because unbindService must receive the same
	 * ServiceConnection that was passed to bindService.
	 */
	private ServiceConnection connection = new PlayerServiceConnection(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
                Resources resources = super.getResources();
	        // A fresh Configuration reset to defaults replaces the device values (for example font
	        // scale becomes 1) before the layout is inflated.
	        Configuration configuration = new Configuration();
	        configuration.setToDefaults();
	        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
                PhotoPlayerMainActivity.running = true;
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
		setContentView(R.layout.player_activity_main);
                getSupportActionBar().hide();
		PlayerApplication application = PlayerApplication.getInstance();
		application.addActivity(this);
		serviceIntent = new Intent(this, PhotoPlayerService.class);
		// Started as well as bound, so the service keeps running after onStop unbinds; a service
		// that is only bound stops when its last client unbinds.
		startService(serviceIntent);
		// The file is named after the package and opened in private mode, the same file
		// MediaDataUtil and the lock screen read.
		prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
		
		//utility class for querying media data
                mediaUtil = new MediaDataUtil(this);

                /*main ui control*/
                songsController=new MainSongsController(this, mediaUtil);
		
		/*changes based on what's currently playing*/
                playerController=new PlayerCardController(this);

		/*control player behaviors*/
                panelController = new MainPanelController(this, mediaUtil, prefs,songsController.tabsView,songsController);
		
                // Needs panelController, which is built after songsController because it takes
                // that controller and its tabsView, so the construction order above must stay.
                panelController.skinBackground.applySkin();
		
		 AdHelper.loadBanner((AdView)findViewById(R.id.adView));
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Paired with unbindService in onStop, so the binding lasts only while the activity is
		// started.
		bindService(serviceIntent, connection, BIND_AUTO_CREATE);
	}

	@Override
	protected void onStop() {
		super.onStop();
		unbindService(connection);
	}

	@Override
	public void onBackPressed(){
             // super is not called, so back never finishes the activity by default;
             // MainSongsController decides what happens.
             songsController.onBackPressed();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Only while the "skinpicopen" flag is true does the panel handler get message 0, posted
		// 300 ms after the configuration change.
		if(prefs.getBoolean("skinpicopen", false)) {
			panelController.handler.sendEmptyMessageDelayed(0, 300);
		}
	}
        @Override
        protected void onResume() {
            super.onResume();
        }

        @Override
        protected void onPause() {
            super.onPause();
        }
        @Override
	protected void onDestroy() {
		super.onDestroy();
                // A dialog still showing when its activity is destroyed leaks its window, so the
                // rating dialog is dismissed here.
                if (songsController != null&&songsController.rateDialog!=null) {
                    songsController.rateDialog.dismiss();
                }
                PhotoPlayerMainActivity.running = false;
        }
	@Override
	protected void onRestart() {
		super.onRestart();
		// Both flags lead to the same sync and are reset after it, so one settings change causes
		// one sync.
		if (PlayerSettingScanActivity.libraryChanged) {
			songsController.syncPlaybackList();
			PlayerSettingScanActivity.libraryChanged = false;
		}
		if (PlayerSettingScanActivity.settingsChanged) {
			songsController.syncPlaybackList();
			PlayerSettingScanActivity.settingsChanged = false;
		}
			
		if (SongActionMenu.isInitialized) {
			songsController.syncPlaybackList();
			SongActionMenu.isInitialized = false;
			if (songsController.viewPager.getVisibility() == View.GONE) {
				songsController.onBackPressed();
			}
			// With a non-empty playlist, currentIndex -1 marks no song as current while the card
			// shows entry 0; an empty playlist starts the first song instead.
			if (playerService.playlist.size() > 0) {
				PhotoPlayerService.currentIndex = -1;
				playerController.updateNowPlaying((SongInfo) playerService.getPlaylist().get(0));
			} else {
				songsController.playFirstSong();
			}
		}
		// Re-applied on every restart so that a skin picked on another screen shows here.
		panelController.skinBackground.applySkin();
	}

	@Override
	public void onSongChanged(SongInfo song) {
		// The list position is updated before the card, for every song change.
		songsController.updatePlayingPosition();
		playerController.updateNowPlaying(song);
	}

	@Override
	public void onPaused(int currentIndex) {
            //only update while the activity has not been destroyed
            if(PhotoPlayerMainActivity.running==true){
		songsController.updatePosition(currentIndex);
		playerController.showPaused();
            }
	}

}
