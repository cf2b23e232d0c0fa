/*
 * A full-screen lock-screen player that shows over the keyguard. It displays the chosen skin as
 * the background, a spinning disc, a clock and date, the current title and artist, and play-mode,
 * play/pause, next and previous buttons. Each start binds PhotoPlayerService and schedules a
 * ClockTimerTask every second; each stop cancels the timer and unbinds. The service's start and
 * stop callbacks swap the play button image and start or clear the disc rotation. Sliding the
 * layout closes the screen through ScreenOffCloseListener, and onDestroy clears this activity from
 * the service's listeners.
 */
package com.alvibex.ucplayer.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.alvibex.ucplayer.R;
import com.alvibex.ucplayer.core.PlayerApplication;
import com.alvibex.ucplayer.view.SlidingLayout;

import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

public class PhotoPlayerScreenOffActivity extends Activity implements SongStartListener, StopListener {
	ShimmerFrameLayout openText;
	TextView timeText;
	TextView dateText;
	TextView songText;
	TextView artistText;
	Timer timer;
	TimerTask timerTask;
	Calendar calendar;
	/**
	 * Date and time parts read from calendar in onCreate and turned into the zero-padded strings
	 * below.
	 */
	int month;
	int dayOfMonth;
	int hourOfDay;
	int minute;
	int currentMinute;
	int currentHour;
	int playMode;
	String weekday;
	String monthText;
	String hourText;
	String dayText;
	String minuteText;
	String TAG = "ScreenOffActivity";
	/**
	 * ClockHandler gets this activity, so what it handles can reach the clock views.
	 */
	Handler handler=new ClockHandler(this);
	Intent serviceIntent;
	Animation rotateAnim;
	public ImageView cdImage;
	public RelativeLayout cdLayout;
	ImageView modeButton;
	ImageView playButton;
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;
        /**
         * Indexed by the "myskin" preference (default 0); the index must stay within 0–17, and
         * each name plus ".jpg" names an asset file.
         */
        String[] skinNames = {"bg1","bg2","bg3","bg4","bg5","bg6","bg7","bg8","bg9","bg10","bg11","bg12","bg13","bg14","bg15","bg16","bg17","bg18"};
	PhotoPlayerService playerService;

	private ServiceConnection connection = new ScreenOffServiceConnection(this);

	/**
	 * Requires prefs to be set first; onCreate assigns it before calling this method. The stored
	 * "playmodel" picks the icon: 0 play_order, 1 play_loop, 2 play_one, 3 play_random. Any other
	 * value leaves the layout's own background.
	 */
	void setupControls(){
		modeButton = findViewById(R.id.screen_song_model);
		playMode = prefs.getInt("playmodel", 0);
		if (playMode == 1) {
			modeButton.setBackgroundResource(R.drawable.play_loop);
		} else if (playMode == 0) {
			modeButton.setBackgroundResource(R.drawable.play_order);
		} else if (playMode == 3) {
			modeButton.setBackgroundResource(R.drawable.play_random);
		} else if (playMode == 2) {
			modeButton.setBackgroundResource(R.drawable.play_one);
		}
		modeButton.setOnClickListener(new PlayModeClickListener(this));
		playButton = findViewById(R.id.screen_song_play);
		ImageView nextButton = findViewById(R.id.screen_song_next);
		ImageView prevButton = findViewById(R.id.screen_song_last);
		// Each listener gets this activity so it can reach the service and these views.
		playButton.setOnClickListener(new PlayPauseClickListener(this));
		nextButton.setOnClickListener(new ScreenOffNextListener(this));
		prevButton.setOnClickListener(new ScreenOffPreviousListener(this));
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Together these flags let the window appear over the lock screen and dismiss a non-secure
		// keyguard.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
		// requestWindowFeature only works before setContentView, which is why it comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                Resources resources = super.getResources();
                Configuration configuration = new Configuration();
                configuration.setToDefaults();
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
		setContentView(R.layout.activity_screen_off);
		ImageView screen_bg = findViewById(R.id.scerrn_bg);
		PlayerApplication.getInstance().addActivity(this);
		cdImage = findViewById(R.id.paly_background_cd);
                // A linear interpolator keeps the rotation speed constant. The animation runs on
                // the disc's parent layout, not on the cover image itself.
                rotateAnim =AnimationUtils.loadAnimation(this, R.anim.cdrotation);
                cdLayout = this.findViewById(R.id.paly_background);
                rotateAnim.setInterpolator(new LinearInterpolator());
                cdLayout.startAnimation(rotateAnim);

		serviceIntent = new Intent(this, PhotoPlayerService.class);
		// The editor is made once here and kept for the click listeners.
		prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
		prefsEditor = prefs.edit();
                Glide.with(getApplicationContext())
                .load("file:///android_asset/" + skinNames[prefs.getInt("myskin", 0)]+".jpg")
					.centerCrop()
					.into(screen_bg);

		songText = findViewById(R.id.screen_song_name);
		artistText = findViewById(R.id.screen_song_artist);
		timeText = findViewById(R.id.screen_time);
		dateText = findViewById(R.id.screen_date);
		
		setupControls();
		
		// A one-time snapshot for the first draw; the timer refreshes the time afterwards.
		calendar = Calendar.getInstance();
		int currentMonth = calendar.get(Calendar.MONTH);
		int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
		int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
		minute = calendar.get(Calendar.MINUTE);
		int day = calendar.get(Calendar.DAY_OF_WEEK);

		hourText = String.valueOf(currentHour);
		minuteText = String.valueOf(minute);
		// Adding the int 0 to a String concatenates, so hour 7 becomes "07" while 14 stays "14";
		// minutes are padded the same way.
		if (hourText.length() == 1) {
			hourText = 0 + hourText;
		}
		if (minuteText.length() == 1) {
			minuteText = 0 + minuteText;
		}
		timeText.setText(hourText + ":" + minuteText);
		// DAY_OF_WEEK is always one of the seven constants, so exactly one branch sets weekday.
		if (day == Calendar.SUNDAY) {
			weekday = getString(R.string.sunday);
		} else if (day == Calendar.MONDAY) {
			weekday = getString(R.string.monday);
		} else if (day == Calendar.TUESDAY) {
			weekday = getString(R.string.tuseday);
		} else if (day == Calendar.WEDNESDAY) {
			weekday = getString(R.string.wednesday);
		} else if (day == Calendar.THURSDAY) {
			weekday = getString(R.string.thursday);
		} else if (day == Calendar.FRIDAY) {
			weekday = getString(R.string.friday);
		} else if (day == Calendar.SATURDAY) {
			weekday = getString(R.string.saturday);
		}

		// Calendar months start at 0
		currentMonth = currentMonth + 1;
		// The month was already raised by one. For example, a Calendar MONTH of 2 with day 9 gives
		// "03-09" followed by the weekday name.
		monthText = String.valueOf(currentMonth);
		dayText = String.valueOf(currentDay);
		if (monthText.length() == 1) {
			monthText = 0 + monthText;
		}
		if (dayText.length() == 1) {
			dayText = 0 + dayText;
		}
		dateText.setText(monthText + "-" + dayText + " " + weekday);
		
		SlidingLayout slidingLayout = findViewById(R.id.sildingFinishLayout);
		slidingLayout.setOnSlidingFinishListener(new ScreenOffCloseListener(this));
		// The layout is its own touch view, so a slide anywhere on it can finish the screen.
		slidingLayout.setTouchView(slidingLayout);
		
		openText = findViewById(R.id.screen_open_txt);
	}


	@Override
	protected void onStart() {
		super.onStart();
		bindService(serviceIntent, connection, BIND_AUTO_CREATE);
		// A cancelled Timer cannot schedule again, so each start makes a new one. It starts with
		// delay 0, period 1000 ms.
		timer = new Timer();
		timerTask = new ClockTimerTask(this);
		timer.schedule(timerTask, 0, 1000);
		openText.startShimmerAnimation();
	}

	@Override
	protected void onStop() {
		super.onStop();
		unbindService(connection);
		// Both references are set to null after cancelling, so a later stop without a start skips
		// this block.
		if (timer != null) {
			timer.cancel();
			timerTask.cancel();
			timer = null;
			timerTask = null;
		}
		openText.stopShimmerAnimation();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Null until the connection supplies the service. Clearing both listeners stops the
		// service from calling into this finished activity.
		if (playerService != null) {
			playerService.setSongStartListener(null);
			playerService.setStopListener(null);
		}
	}
	
	@Override
	public void onBackPressed() {
	}
	
	@Override
	public void onStopped(int currentPlayIndex) {
		playButton.setBackgroundResource(R.drawable.play_btn_play);
		// Clearing the animation stops the disc where it is; onSongStarted starts the same
		// Animation again.
		cdLayout.clearAnimation();
	}

	@Override
	public void onSongStarted(final SongInfo song) {
		songText.setText(song.getTitle());
		artistText.setText(song.getArtist());
		playButton.setBackgroundResource(R.drawable.play_btn_pause);
		if (cdImage != null){
                          final Uri imageUri = Uri.parse("content://media/external/audio/media/" + song.getId() + "/albumart");
                          Glide.with(getApplicationContext()).load(imageUri).into(cdImage);
                }
		cdLayout.startAnimation(rotateAnim);
	}
}
