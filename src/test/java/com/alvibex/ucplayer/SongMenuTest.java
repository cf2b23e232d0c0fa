/*
 * Tests the long-press menu on a song row in the all-songs list. Its entries are picked by index,
 * as the tests use them: 0 favourite, 1 ringtone, 2 song info and 3 delete. Each test loads the
 * library, starts the main screen from the launcher intent and shows all songs. It then long-taps
 * a row with menu() and taps an entry with pick(). Results are checked on toasts, panel counts and
 * the service's playlist, and through column() on the media store rows themselves.
 */
package com.alvibex.ucplayer;

import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

import com.alvibex.ucplayer.activity.PhotoPlayerMainActivity;
import com.alvibex.ucplayer.activity.PhotoPlayerService;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.TimeZone;

import static com.alvibex.ucplayer.LibraryTest.LAUNCH;
import static com.alvibex.ucplayer.LibraryTest.row;
import static com.alvibex.ucplayer.LibraryTest.tap;
import static com.alvibex.ucplayer.LibraryTest.titles;
import static com.alvibex.ucplayer.MainScreenTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SongMenuTest extends AppCase {
    @Test
    public void addsToFavouritesSetsTheRingtoneAndShowsTheSongInfo() throws Exception {
        library();
        File beta = new File(Environment.getExternalStorageDirectory(), "Music/Beta.wav");
        PhotoPlayerMainActivity main = start(PhotoPlayerMainActivity.class, LAUNCH);
        RecyclerView songs = main.findViewById(R.id.main_song_list);
        tap(main.findViewById(R.id.main_all));

        // The menu offers four entries for a song.
        ListView menu = menu(songs, "Beta");
        assertEquals(4, menu.getCount());
        pick(menu, 0);
        assertEquals("Added to favourites", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(main, R.id.main_favorite_tv_nm));
        // The favourite mark is stored in the media store row itself, as "fav" in the composer
        // column.
        assertEquals("fav", column(beta, "composer"));

        // The menu is opened afresh for each entry.
        pick(menu(songs, "Beta"), 1);
        assertEquals("Beta is now the ringtone", ShadowToast.getTextOfLatestToast());
        assertEquals("1", column(beta, "is_ringtone"));
        // The default ringtone must be the external audio URI with the song's own _id appended.
        assertEquals(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI + "/" + column(beta, "_id"),
                RingtoneManager.getActualDefaultRingtoneUri(main, RingtoneManager.TYPE_RINGTONE).toString());

        pick(menu(songs, "Beta"), 2);
        ListView info = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("Name\uff1aBeta", info.getItemAtPosition(0));
        assertEquals("Artists\uff1aAnn", info.getItemAtPosition(1));
        assertEquals("Albums\uff1aFirst", info.getItemAtPosition(2));
        // A 90-second song shows as 01:30.
        assertEquals("Duration\uff1a01:30", info.getItemAtPosition(3));
        assertEquals("Location\uff1a" + beta.getPath(), info.getItemAtPosition(5));
    }

    @Test
    public void deletesTheFileAndUpdatesTheListsAndCounts() throws Exception {
        library();
        File alpha = new File(Environment.getExternalStorageDirectory(), "Music/Alpha.wav");
        PhotoPlayerMainActivity main = start(PhotoPlayerMainActivity.class, LAUNCH);
        RecyclerView songs = main.findViewById(R.id.main_song_list);
        tap(main.findViewById(R.id.main_all));
        // Gamma becomes the current song, third of Alpha, Beta and Gamma, so the deletes below run
        // around it.
        tap(row(songs, "Gamma"));

        pick(menu(songs, "Alpha"), 3);
        // Cancelling the confirmation must leave the file on disk.
        confirm(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(alpha.exists());

        // a song before the playing one: the playing song keeps its place in the shorter list
        pick(menu(songs, "Alpha"), 3);
        confirm(AlertDialog.BUTTON_POSITIVE);
        assertFalse(alpha.exists());
        // The row is gone from the media store, so column() finds no row and gives null.
        assertEquals(null, column(alpha, "_id"));
        assertEquals("Beta Gamma", titles(songs));
        assertEquals("2", text(main, R.id.main_all_tv_nm));
        assertEquals(2, service.playlist.size());
        // Gamma moves from index 2 to 1 because Alpha, which was before it, is removed.
        assertEquals(1, PhotoPlayerService.currentIndex);
        assertEquals("Gamma", text(main, R.id.main_botoom_name));
        assertFalse(PhotoPlayerService.isPlaying);

        // the playing song, last in the list: the card moves to the first song
        pick(menu(songs, "Gamma"), 3);
        confirm(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Beta", titles(songs));
        // With one song left, each of the four category counts drops to 1.
        assertEquals("1 1 1 1", text(main, R.id.main_all_tv_nm) + " " + text(main, R.id.main_artist_tv_nm) + " "
                + text(main, R.id.main_album_tv_nm) + " " + text(main, R.id.main_gener_tv_nm));
        // Gamma was last, so the current song becomes the one at index 0, which is now Beta.
        assertEquals("Beta", text(main, R.id.main_botoom_name));
    }

    @Test
    public void aLongPressOpensTheMenuWithoutPlayingTheSong() throws Exception {
        library();
        PhotoPlayerMainActivity main = start(PhotoPlayerMainActivity.class, LAUNCH);
        tap(main.findViewById(R.id.main_all));
        View beta = row(main.findViewById(R.id.main_song_list), "Beta");
        // A real press: down, a hold past the long-press timeout plus 200 ms, then up with the
        // later time. performLongClick alone could not show that the up after a long press is not
        // taken as a tap.
        long down = SystemClock.uptimeMillis();
        beta.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        idle(ViewConfiguration.getLongPressTimeout() + 200);
        beta.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        idle(1000);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The up must not count as a click: nothing plays and the current index stays 0.
        assertFalse(PhotoPlayerService.isPlaying);
        assertEquals(0, PhotoPlayerService.currentIndex);
    }

    @Test
    public void theSongInfoShowsTheLengthInAHalfHourTimeZone() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // Its +5:30 offset is the case guarded here. 90 000 ms formatted as a clock time in this
        // zone would read 05:31:30, so mm:ss would give 31:30 instead of 01:30.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            library();
            PhotoPlayerMainActivity main = start(PhotoPlayerMainActivity.class, LAUNCH);
            tap(main.findViewById(R.id.main_all));
            pick(menu(main.findViewById(R.id.main_song_list), "Beta"), 2);
            ListView info = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            assertEquals("Duration\uff1a01:30", info.getItemAtPosition(3));
        } finally {
            // Restored in finally so that later tests in the same JVM get the original default
            // zone even when an assert fails.
            TimeZone.setDefault(zone);
        }
    }

    /** Long-taps the row of a song and returns the items of the menu it opens. */
    private static ListView menu(RecyclerView songs, String title) {
        row(songs, title).performLongClick();
        // The idle lets the dialog show before its list is read.
        idle(100);
        return ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
    }

    private static void pick(ListView items, int which) {
        // The position and id passed are both the index, for example 3 for delete.
        items.performItemClick(items.getChildAt(which), which, which);
        idle(100);
    }

    private static void confirm(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // A longer idle than pick, giving the work after the button time to finish before the
        // asserts.
        idle(1000);
    }

    /** A column of the song's row in the media store, or null if it has none. */
    private static String column(File song, String name) {
        try (Cursor row = org.robolectric.RuntimeEnvironment.getApplication().getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[] { name }, "_data = ?", new String[] { song.getPath() }, null)) {
            return row.moveToFirst() ? row.getString(0) : null;
        }
    }
}
