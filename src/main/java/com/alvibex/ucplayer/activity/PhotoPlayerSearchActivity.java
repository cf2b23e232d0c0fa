/*
 * A search screen. It starts and binds PhotoPlayerService, sets up a vertical results list and a
 * MediaDataUtil, and connects the search box to SearchTextWatcher and the clear button to
 * SearchClearClickListener. The service's song-change and pause callbacks redraw the whole results
 * adapter, so searchAdapter must be set before either callback arrives.
 */
package com.alvibex.ucplayer.activity;

import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alvibex.ucplayer.R;
import com.alvibex.ucplayer.core.MediaDataUtil;
import com.alvibex.ucplayer.core.PlayerApplication;

import java.util.List;

public class PhotoPlayerSearchActivity extends android.support.v7.app.AppCompatActivity implements
		SongChangeListener, PauseListener { 

	/**
	 * Raw List holding the current search results.
	 */
	List results;

	RecyclerView resultList;

	SongActionMenu songMenu;

	SongsAdapter searchAdapter;

	Intent serviceIntent;

	PhotoPlayerService playerService;

	MediaDataUtil mediaUtil;

	String TAG = "SearchActivity";
	private ServiceConnection connection = new SearchServiceConnection(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Resources resources = super.getResources();
                Configuration configuration = new Configuration();
                configuration.setToDefaults();
                // Resets the resource configuration to defaults before inflating, as the other
                // screens do.
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
		setContentView(R.layout.search);
                getSupportActionBar().hide();
		PlayerApplication application = PlayerApplication.getInstance();
		application.addActivity(this);
		serviceIntent = new Intent(this, PhotoPlayerService.class);
		// Started as well as bound, so playback survives the unbind in onStop.
		startService(serviceIntent);
		resultList = findViewById(R.id.search_list);
		// LinearLayoutManager defaults to a vertical list.
		resultList.setLayoutManager(new android.support.v7.widget.LinearLayoutManager(this));
		mediaUtil = new MediaDataUtil(this);
		setupSearch();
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
	protected void onStart() {
		super.onStart();
		// Bound only between onStart and onStop.
		bindService(serviceIntent, connection, BIND_AUTO_CREATE);
	}

	@Override
	protected void onStop() {
		super.onStop();
		unbindService(connection);
	}

	void setupSearch() {
		EditText searchBox = findViewById(R.id.search_et);
		// The clear listener and the text watcher both get the same EditText, so clearing and
		// typing act on one box.
		findViewById(R.id.search_bk).setOnClickListener(new SearchClearClickListener(this, searchBox));
		searchBox.addTextChangedListener(new SearchTextWatcher(this, searchBox));
	}

	@Override
	public void onSongChanged(SongInfo song) {
		// notifyDataSetChanged rebinds every visible row, not just the changed one.
		searchAdapter.notifyDataSetChanged();
	}

	@Override
	public void onPaused(int currentIndex) {
		searchAdapter.notifyDataSetChanged();
	}
}
