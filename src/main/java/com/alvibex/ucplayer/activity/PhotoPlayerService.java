/*
 * Keeps one MediaPlayer as a bound service and plays songs from a playlist by index, with the
 * index and playing flag held in static fields that the helper listeners and receiver read and
 * write directly. play, playNext and playPrevious all reach loadTrack, which resets the player and
 * prepares it asynchronously; PreparedListener then starts it, fires the song listeners and
 * refreshes the ongoing notification. Playback errors also come back through onTrackCompleted,
 * which picks the next index from the stored play mode. The notification's buttons broadcast an
 * action to ControlReceiver, registered in onCreate, and the first bind starts a timer that feeds
 * positions to the progress listener.
 */
package com.alvibex.ucplayer.activity;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.provider.MediaStore;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.alvibex.ucplayer.R;
import com.alvibex.ucplayer.theme.PlayerActivity;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

public class PhotoPlayerService extends Service {
	private final IBinder binder = new PlayerBinder(this);
	public MediaPlayer mediaPlayer;
	public List playlist = null;
	Timer progressTimer;
	TimerTask progressTask = new ProgressTask(this);
	TitleListener titleListener;
	public SongChangeListener songChangeListener;
	public SongStartListener songStartListener;
	public PauseListener pauseListener;
	public StopListener stopListener;
	public ProgressListener progressListener;
	/**
	 * Static, so it is shared by every instance and read by CallStateListener, ControlReceiver and
	 * ProgressTask; it is set by play and PreparedListener and cleared by loadTrack and pause.
	 */
	public static boolean isPlaying;
	/**
	 * Static index into playlist; -1 means no track is chosen, so the next play(index) always goes
	 * through loadTrack.
	 */
	public static int currentIndex = -1;
	public SongInfo currentSong = null;
	DateFormat timeFormat;
	NotificationManager notificationManager;
	Notification notification;
	RemoteViews notificationViews;
	public SharedPreferences preferences;
	ContentResolver contentResolver;
	CountDownTimer countDownTimer;
	/**
	 * PreparedListener reuses this for every media store update it makes.
	 */
	ContentValues mediaValues;
	Uri mediaUri;
	ControlReceiver receiver;
	CallStateListener callStateListener;
	public String playlistValue;
	public String playlistValue1;
	public int playlistType = 0;
	/**
	 * Last value read from the "playmodel" preference; playPrevious uses this cached value without
	 * reading the preference again.
	 */
	public int playMode;
	public SharedPreferences.Editor prefsEditor;
	public EqualizerController controller;
	String tag = "PlayerService";

	@Override
	public IBinder onBind(Intent intent) {
		// A TimerTask can be scheduled only once, so the timer is created on the first bind alone;
		// ticks start after 20 ms and repeat every 200 ms.
		if (progressTimer == null) {
			progressTimer = new Timer();
			progressTimer.schedule(progressTask, 20L, 200L);
		}
		return binder;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		IntentFilter mFilter = new IntentFilter("playserviceaction");
		mFilter.addAction("android.intent.action.SCREEN_OFF");
		receiver = new ControlReceiver(PhotoPlayerService.this);
		registerReceiver(receiver, mFilter);
		contentResolver = getApplicationContext().getContentResolver();
		mediaUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
		mediaValues = new ContentValues();
		preferences = getSharedPreferences(getPackageName(),
				Context.MODE_PRIVATE);
		prefsEditor = preferences.edit();
		// The player is built once per service and gets its completion and prepared callbacks
		// here; every later track reuses it through reset.
		if (mediaPlayer == null) {
			mediaPlayer = new MediaPlayer();
			mediaPlayer
					.setOnCompletionListener(new PlayerCompletionListener(this));
			mediaPlayer.setOnPreparedListener(new PreparedListener(this));
		}
		mediaPlayer.setOnErrorListener(new PlayErrorListener(this));
		TelephonyManager tm = (TelephonyManager) this
				.getSystemService(Service.TELEPHONY_SERVICE);
		callStateListener = new CallStateListener(this);
		tm.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
		if (controller == null){
			controller = new EqualizerController(preferences, PhotoPlayerService.this, mediaPlayer);
		}
	}

	public void setTitleListener(TitleListener titleListener) {
		this.titleListener = titleListener;
	}

	public void setSongChangeListener(SongChangeListener songChangeListener) {
		this.songChangeListener = songChangeListener;
	}

	public void setSongStartListener(SongStartListener songStartListener) {
		this.songStartListener = songStartListener;
	}

	public void setPauseListener(PauseListener pauseListener) {
		this.pauseListener = pauseListener;
	}

	public void setStopListener(StopListener stopListener) {
		this.stopListener = stopListener;
	}

	public void setProgressListener(ProgressListener progressListener) {
		this.progressListener = progressListener;
	}

	public void setPlaylist(List newPlaylist, int type, String value,
			String value1) {
		playlistType = type;
		playlistValue = value;
		playlistValue1 = value1;
		playlist = newPlaylist;
		// Reset so that play(index) on the new list cannot take a matching old index for the
		// loaded track and resume it.
		currentIndex = -1;
		// list type 6 is not remembered across sessions
		if (type != 6) {
			prefsEditor.putInt("whatlist", type);
			prefsEditor.putString("whatlistvalue", value);
			prefsEditor.putString("whatlistvalue1", value1);
			prefsEditor.commit();
		}
	}

	public List getPlaylist() {
		return playlist;
	}

	public void play(int index) throws IOException {
		// Resumes the prepared track in place when the same index is asked for, firing the
		// listeners here because no prepare callback will follow. Any other index is loaded and
		// prepared again, and PreparedListener fires them later.
		if (currentIndex == index && currentSong != null) {
			isPlaying = true;
			mediaPlayer.start();
			if (songChangeListener != null) {
				songChangeListener.onSongChanged(currentSong);
			}
			if (songStartListener != null) {
				songStartListener.onSongStarted(currentSong);
			}
			refreshNotification();
		} else {
			loadTrack(index);
		}
	}

	@SuppressLint("SimpleDateFormat")
	public void startCountdown(long time) {
		timeFormat = new SimpleDateFormat("HH:mm:ss");
		// Fixing the zone at GMT makes a millisecond count formatted with timeFormat read as a
		// duration, for example 5400000 gives 01:30:00 whatever the device zone.
		timeFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
		// Any earlier countdown is cancelled first so only one runs; the new one ticks every 1000
		// ms.
		cancelCountdown();
		countDownTimer = new SleepTimerCountDown(this, time, 1000L);
		countDownTimer.start();
		prefsEditor.putBoolean("cuttimer", true);
		prefsEditor.commit();
	}

	public void cancelCountdown() {
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
	}

	public void loadTrack(int index) throws IOException {
		// Cleared before loading; PreparedListener sets it again once the new source is ready.
		isPlaying = false;
		if (playlist != null && playlist.size() > 0) {
			// Out-of-range indexes are clamped, not rejected: with 5 songs, 7 becomes 4 and -1
			// becomes 0. A null or empty playlist changes nothing apart from isPlaying.
			if (index >= playlist.size()) {
				index = playlist.size() - 1;
			}
			if (index < 0) {
				index = 0;
			}
			currentSong = (SongInfo) playlist.get(index);
			// reset returns the player to the idle state that setDataSource requires.
			mediaPlayer.reset();
			try {
				mediaPlayer.setDataSource(currentSong.getFilePath());
				mediaPlayer.prepareAsync();
				// currentIndex moves only after the source is set and preparation has begun; if
				// either step throws, a toast is shown instead.
				currentIndex = index;
			} catch (Exception e) {
				Toast.makeText(getApplicationContext(),
						getString(R.string.play_error), Toast.LENGTH_SHORT)
						.show();
			}
		}
	}

	/**
	 * Points at the first song without preparing or starting it; currentIndex -1 makes a later
	 * play(0) go through loadTrack.
	 */
	public void resetToFirst() throws IOException {
		if (playlist != null && playlist.size() > 0) {
			currentIndex = -1;
			currentSong = (SongInfo) playlist.get(0);
			mediaPlayer.reset();
			mediaPlayer.setDataSource(currentSong.getFilePath());
			songChangeListener.onSongChanged(currentSong);
		}
	}

	public void playNext() throws IOException {
		// play mode 3 is shuffle
		playMode = preferences.getInt("playmodel", 0);
		// Outside shuffle the index steps forward and wraps: with 5 songs, index 4 becomes 5 and
		// then 0.
		if (playMode != 3) {
			currentIndex++;
			if (playlist == null) {
				return;
			}
			if (currentIndex > playlist.size() - 1) {
				currentIndex = 0;
			}
		} else {
			if (playlist == null) {
				return;
			}
			// Math.random() is below 1, so the product truncates to 0 through size-1; with 5
			// songs, 0.99 gives 4.
			currentIndex = (int) (Math.random() * playlist.size());
		}
		loadTrack(currentIndex);
	}

	public void playPrevious() throws IOException {
		// Uses the play mode cached by the last playNext or onTrackCompleted call.
		if (playMode == 3) {
			if (playlist == null) {
				return;
			}
			currentIndex = (int) (Math.random() * playlist.size());
		} else {
			currentIndex--;
			// Stepping back from 0 wraps to the last song: with 5 songs, -1 becomes 4.
			if (currentIndex < 0 && playlist != null) {
				currentIndex = playlist.size() - 1;
			}
		}
		loadTrack(currentIndex);
	}

	/**
	 * Chooses the next index from the "playmodel" preference and loads it; a mode other than 0, 1
	 * or 3 leaves the index unchanged, so the same track is loaded again.
	 */
	public void onTrackCompleted() throws IOException {
		if (playlist != null) {
			playMode = preferences
					.getInt("playmodel", 0);
			if (playMode == 3) {
				currentIndex = (int) (Math.random() * playlist.size());
				if (currentIndex > playlist.size() - 1) {
					currentIndex = 0;
				}
			} else if (playMode == 1) {
				currentIndex++;
				if (currentIndex > playlist.size() - 1) {
					currentIndex = 0;
				}
			} else if (playMode == 0) {
				// stop at the end of the list
				currentIndex++;
				// At the end of the list in this mode, the index is held on the last song, rewound
				// to the start and paused, and nothing new is loaded.
				if (playlist != null && currentIndex > playlist.size() - 1) {
					currentIndex = playlist.size() - 1;
					isPlaying = false;
					seekTo(0);
					pause();
					return;
				} else {
					if (currentIndex > playlist.size() - 1) {
						currentIndex = 0;
					}
				}
			}
			loadTrack(currentIndex);
		}
	}

	public void pause() {
		// The pause and stop listeners both get the index, and the notification is redrawn with
		// the play icon.
		mediaPlayer.pause();
		isPlaying = false;
		if (pauseListener != null) {
			pauseListener.onPaused(currentIndex);
		}
		if (stopListener != null) {
			stopListener.onStopped(currentIndex);
		}
		refreshNotification();
	}

	public void seekTo(int msec) throws IOException {
		mediaPlayer.seekTo(msec);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * Builds and posts the custom notification and moves the service to the foreground under the
	 * same id that refreshNotification, hideNotification and ControlReceiver use. With no current
	 * song nothing is built, so notification stays null and the next refreshNotification tries
	 * again.
	 */
	void showNotification() {
		notificationManager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);
		android.support.v4.app.NotificationCompat.Builder mBuilder = new android.support.v4.app.NotificationCompat.Builder(
				PhotoPlayerService.this);
		notificationViews = new RemoteViews(getPackageName(),
				R.layout.playservice_customnitification);
		if (notificationViews != null) {
			if (isPlaying) {
				notificationViews.setImageViewResource(R.id.noti_song_play,
						R.drawable.play_btn_pause);
			} else {
				notificationViews.setImageViewResource(R.id.noti_song_play,
						R.drawable.play_btn_play);
			}
			if (currentSong != null) {
				notificationViews.setTextViewText(R.id.noti_song_artist,
						currentSong.getArtist());
				notificationViews.setTextViewText(R.id.noti_song_name,
						currentSong.getTitle());
				// At API level 9 and below, the noti_song_bar view is hidden.
				if (Build.VERSION.SDK_INT <= 9) {
					notificationViews.setViewVisibility(R.id.noti_song_bar,
							View.GONE);
				} else {
					notificationViews.setViewVisibility(R.id.noti_song_bar,
							View.VISIBLE);
				}
				// "clic": 0 play/pause, 1 previous, 2 next, 3 shut down
				Intent buttonIntent = new Intent("playserviceaction");
				buttonIntent.putExtra("clic", 1);
				// Each button gets its own request code: the four intents differ only in extras,
				// which PendingIntent matching ignores, so under one code FLAG_UPDATE_CURRENT
				// would leave every button sending the last value.
				PendingIntent previousPending = PendingIntent.getBroadcast(this,
						1, buttonIntent,
						PendingIntent.FLAG_UPDATE_CURRENT);
				notificationViews.setOnClickPendingIntent(
						R.id.noti_song_last, previousPending);
				buttonIntent.putExtra("clic", 0);
				PendingIntent playPausePending = PendingIntent.getBroadcast(this,
						2, buttonIntent,
						PendingIntent.FLAG_UPDATE_CURRENT);
				notificationViews.setOnClickPendingIntent(R.id.noti_song_play,
						playPausePending);
				buttonIntent.putExtra("clic", 2);
				PendingIntent nextPending = PendingIntent.getBroadcast(this,
						3, buttonIntent,
						PendingIntent.FLAG_UPDATE_CURRENT);
				notificationViews.setOnClickPendingIntent(R.id.noti_song_next,
						nextPending);
				buttonIntent.putExtra("clic", 3);
				PendingIntent closePending = PendingIntent.getBroadcast(this,
						4, buttonIntent,
						PendingIntent.FLAG_UPDATE_CURRENT);
				notificationViews.setOnClickPendingIntent(R.id.noti_song_delet,
						closePending);
				Intent notificationIntent = new Intent(this, PlayerActivity.class);
				PendingIntent contentIntent = PendingIntent.getActivity(this, 5,
						notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
				mBuilder.setContent(notificationViews).setContentIntent(contentIntent)
						.setWhen(System.currentTimeMillis()).setPriority(android.support.v4.app.NotificationCompat.PRIORITY_DEFAULT).setOngoing(true)
						.setSmallIcon(R.drawable.icon);
				notification = mBuilder.build();
				// Assigning replaces every flag the builder set with FLAG_ONGOING_EVENT alone,
				// which keeps the notification from being swiped away.
				notification.flags = Notification.FLAG_ONGOING_EVENT;
				startForeground(-1234, notification);
				notificationManager.notify(-1234,
						notification);
			}
		}
	}

	void refreshNotification() {
		// The first call builds everything; later calls edit the RemoteViews already given to the
		// builder and post the same Notification object again.
		if (notification == null) {
			showNotification();
		} else {
			if (notificationViews == null) {
				notificationViews = new RemoteViews(getPackageName(),
						R.layout.playservice_customnitification);
			}
			// An exception while setting the texts, such as one from a missing current song, is
			// swallowed so the notification is still posted again.
			if (isPlaying) {
				try {
					notificationViews.setImageViewResource(R.id.noti_song_play,
							R.drawable.play_btn_pause);
					notificationViews.setTextViewText(R.id.noti_song_artist,
							currentSong.getArtist());
					notificationViews.setTextViewText(R.id.noti_song_name,
							currentSong.getTitle());
				} catch (Exception e) {
				}
			} else {
				try {
					if (notificationViews == null) {
						notificationViews = new RemoteViews(getPackageName(),
								R.layout.playservice_customnitification);
					}
					notificationViews.setImageViewResource(R.id.noti_song_play,
							R.drawable.play_btn_play);
				} catch (Exception e) {
				}
			}
			// Posting under the same id replaces the existing notification instead of adding a
			// second one.
			startForeground(-1234, notification);
			notificationManager.notify(-1234,
					notification);
		}
	}

	public void hideNotification() {
		// Only showNotification sets notificationManager, so if it is still null nothing was ever
		// posted.
		if (notificationManager != null) {
			stopForeground(true);
			notificationManager.cancel(-1234);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Undoes the setup from onCreate and onBind; the receiver and phone listener are detached
		// so they no longer call into the destroyed service.
		hideNotification();
		unregisterReceiver(receiver);
		((TelephonyManager) getSystemService(Service.TELEPHONY_SERVICE)).listen(callStateListener,
				PhoneStateListener.LISTEN_NONE);
		if (progressTimer != null) {
			progressTimer.cancel();
		}
		// The sleep timer's finish may have released it already and left null.
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
	}

}
