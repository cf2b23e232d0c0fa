/*
 * Shows a per-song action menu with four entries and carries out the chosen action against the
 * external audio MediaStore table. showMenu must run first, because it records the song that
 * setAsFavorite, setAsRingtone, showInfo and confirmDelete read. Each dialog builder is created
 * once and reused, and only its title, items or message is refreshed per call. Item clicks go to
 * MenuClickListener and confirmed deletes go to DeleteFileListener.
 */
package com.alvibex.ucplayer.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

import com.alvibex.ucplayer.R;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

/**
 * 列表矩阵点击后事件的响应菜单
 * 
 */
public class SongActionMenu {

	/**
	 * 调试用
	 */
	String logTag = "MainSongManeger--";

	ContentResolver resolver;
	Uri mediaUri; // 多媒体uri
	SongsAdapter songsAdapter;
	/**
	 * Shared by setAsFavorite, which clears it before every use; setAsRingtone builds its own
	 * local set instead.
	 */
	ContentValues values;
	/**
	 * 是否以初始化
	 */
	public static boolean isInitialized;
	AlertDialog.Builder listDialog;
	AlertDialog.Builder deleteDialog;
	AlertDialog.Builder infoDialog;

	Activity activity;
	String[] menuItems;
	SongInfo selectedSong;
	int selectedIndex;

	/**
	 * Minutes and seconds only, so longer durations wrap: 3,725,000 ms (1 h 2 min 5 s) prints as
	 * "02:05".
	 */
	@SuppressLint("SimpleDateFormat")
	SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss");
	String[] infoLines;

	Handler handler = new PlaylistHandler(this);
	/**
	 * Null when the one-argument constructor is used; setAsFavorite checks it before refreshing
	 * favorites.
	 */
	MainSongsController playbackCallback;
	PhotoPlayerService playerService;

	/**
	 * 构造
	 * 
	 * @param activity
	 *            当前操作界面活动
	 */
	public SongActionMenu(Activity activity) {
		this.activity = activity;
		menuItems = new String[] { activity.getString(R.string.tab_name5), activity.getString(R.string.set_setring), activity.getString(R.string.set_songinfo), activity.getString(R.string.eq_delete) };

		mediaUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
		resolver = activity.getContentResolver();
		values = new ContentValues();
		// Only this constructor resets the static flag; the two-argument constructor leaves it as
		// it was.
		isInitialized = false;
	}

	public SongActionMenu(Activity activity, MainSongsController callback) {
		this.activity = activity;
		menuItems = new String[] { activity.getString(R.string.tab_name5), activity.getString(R.string.set_setring), activity.getString(R.string.set_songinfo), activity.getString(R.string.eq_delete) };

		mediaUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
		this.playbackCallback = callback;
		resolver = activity.getContentResolver();
		values = new ContentValues();
	}

	/**
	 * Marks the song by writing "fav" into the composer column of its row. update returns the
	 * number of rows changed, and zero gives the "Error" toast.
	 */
	void setAsFavorite() {

		values.clear();
		values.put("composer", "fav");

		// The id is concatenated into the selection, so id 42 gives "_id=42".
		int result = resolver.update(mediaUri, values, "_id=" + selectedSong.getId(), null);
		if (result > 0) {
			Toast.makeText(activity, activity.getString(R.string.set_addfavoratesuccess), Toast.LENGTH_SHORT).show();
			if (playbackCallback != null)
				playbackCallback.refreshFavorites();
		} else {
			Toast.makeText(activity, "Error", Toast.LENGTH_SHORT).show();
		}
	}

	void bindPlayer(PhotoPlayerService service) {
		playerService = service;
	}

	/**
	 * 歌曲管理菜单
	 * 
	 * @param song
	 *            当前选择歌曲
	 * @param songIndex
	 *            当前列表矩阵序号
	 */
	void showMenu(SongInfo song, int songIndex) {
		// Stored before any dialog work, because every later menu action reads these.
		selectedSong = song;
		selectedIndex = songIndex;
		// The builder and its item listener are made on first use only; later calls change just
		// the title.
		if (listDialog == null) {
			listDialog = new AlertDialog.Builder(activity);
			listDialog.setItems(menuItems, new MenuClickListener(this));
		}
		listDialog.setTitle(song.getTitle());
		listDialog.show();
	}

	void setSongsAdapter(SongsAdapter adapter) {
		this.songsAdapter = adapter;
	}

	/**
	 * Sets the current song as the default ringtone.
	 */
	void setAsRingtone() {
		// The "_data" column holds the file path, the same value showInfo prints as the location.
		Cursor cursor = resolver.query(mediaUri, null, "_data=?", new String[] { selectedSong.getFilePath() }, null);

		// This local set shadows the shared values field, so the favorite-update contents are not
		// touched.
		ContentValues values = new ContentValues();
		values.put("is_ringtone", true);
		values.put("is_notification", false);
		values.put("is_alarm", false);
		values.put("is_music", false);

		// With no matching row nothing happens and no toast is shown.
		if (cursor != null && cursor.getCount() > 0) {
			cursor.moveToFirst();

			// The first column is parsed as a long row id in the try below, so a non-numeric value
			// shows the "Error" toast.
			String id = cursor.getString(0);

			// Any exception from the update, the id parsing or the default-ringtone call shows the
			// "Error" toast instead of the success message.
			try {
				resolver.update(mediaUri, values, "_data=?", new String[] { selectedSong.getFilePath() });
				RingtoneManager.setActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE, ContentUris.withAppendedId(mediaUri, Long.valueOf(id)));

				Toast.makeText(activity, selectedSong.getTitle() + activity.getString(R.string.ringi_info_setringtoast), Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
				Toast.makeText(activity, "Error", Toast.LENGTH_SHORT).show();
			}
		}
		// The cursor is closed whether or not a row matched.
		if (cursor != null) {
			cursor.close();
		}
	}

	/**
	 * 文件属性弹窗
	 */
	void showInfo() {
		// The array is created once, and all six lines are overwritten on each call.
		if (infoLines == null) {
			infoLines = new String[6];
		}

		infoLines[0] = activity.getString(R.string.eq_name) + "\uff1a" + selectedSong.getTitle();
		infoLines[1] = activity.getString(R.string.tab_name2) + "\uff1a" + selectedSong.getArtist();
		infoLines[2] = activity.getString(R.string.tab_name3) + "\uff1a" + selectedSong.getAlbum();
		timeFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
		// The GMT zone set just above keeps the millisecond duration from shifting by the device's
		// offset.
		infoLines[3] = activity.getString(R.string.set_songduration) + "\uff1a" + timeFormat.format(Long.valueOf(selectedSong.getDuration()));
		infoLines[4] = activity.getString(R.string.set_songsize) + "\uff1a" + selectedSong.getSizeText();
		infoLines[5] = activity.getString(R.string.set_songwhere) + "\uff1a" + selectedSong.getFilePath();

		// The title is set once; the items are replaced on every call, and with no listener a tap
		// only closes the dialog.
		if (infoDialog == null) {
			infoDialog = new AlertDialog.Builder(activity);
			infoDialog.setTitle(activity.getString(R.string.set_songinfo));
		}
		infoDialog.setItems(infoLines, null);
		infoDialog.show();
	}

	/**
	 * 删除文件详情弹窗确认
	 */
	void confirmDelete() {
		if (deleteDialog == null) {
			deleteDialog = new AlertDialog.Builder(activity);
			deleteDialog.setTitle(activity.getString(R.string.set_tips) + "\uff1a");
			deleteDialog.setNegativeButton(activity.getString(R.string.eq_cancel), new NoOpClickListener(this));
			deleteDialog.setPositiveButton(activity.getString(R.string.eq_delete), new DeleteFileListener(this));
		}

		// The message is set on every call, while the buttons and their listeners come from the
		// first build.
		deleteDialog.setMessage(activity.getString(R.string.set_deletesonginfop));
		deleteDialog.show();
	}
}
