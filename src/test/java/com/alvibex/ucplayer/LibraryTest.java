/*
 * Checks the main screen's library views against a prepared media library: the song list under the
 * all-songs, artist, album and genre tabs, the favourites and recently played pages, a file opened
 * by another app, the ad view, the 60-second filter and an empty library. Tests act by clicking
 * views with tap, which idles after each click, and read lists only through their laid-out rows:
 * titles joins the shown titles, marked finds the row with the playing animation, and row finds a
 * row by any text it shows. PhotoPlayerService's static isPlaying and currentIndex give the
 * playback state.
 */
package com.alvibex.ucplayer;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvibex.ucplayer.activity.PhotoPlayerMainActivity;
import com.alvibex.ucplayer.activity.PhotoPlayerService;
import com.alvibex.ucplayer.equalizer.PlayerEqualizerActivity;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static com.alvibex.ucplayer.MainScreenTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LibraryTest extends AppCase {
    /**
     * Launcher intent reused by most tests.
     */
    static final Intent LAUNCH = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);

    @Test
    public void listsAllSongsAndThoseOfAnArtistAlbumAndGenreAndMarksThePlayingOne() throws Exception {
        library();
        PhotoPlayerMainActivity main = start(PhotoPlayerMainActivity.class, LAUNCH);
        RecyclerView songs = main.findViewById(R.id.main_song_list);
        RecyclerView groups = main.findViewById(R.id.main_aag_list);
        tap(main.findViewById(R.id.main_all));
        // All three songs, in this order.
        assertEquals("Alpha Beta Gamma", titles(songs));
        tap(row(songs, "Beta"));
        assertTrue(PhotoPlayerService.isPlaying);
        assertEquals("Beta", text(main, R.id.main_botoom_name));
        // Playing Beta marks row 1, the second row.
        assertEquals(1, marked(songs));

        // One back leaves the song list for the tabs.
        main.onBackPressed();
        tap(main.findViewById(R.id.main_artist));
        assertEquals("Artists", text(main, R.id.main_title));
        tap(row(groups, "Bob"));
        assertEquals("Gamma", titles(songs));
        // Only Gamma is listed for Bob and Beta is still playing, so no row is marked: -1.
        assertEquals(-1, marked(songs));
        tap(row(songs, "Gamma"));
        assertEquals("Gamma", text(main, R.id.main_botoom_name));
        // Now Gamma plays and is row 0 of this list.
        assertEquals(0, marked(songs));

        // Two backs are needed here to get from an artist's songs back to the tabs.
        main.onBackPressed();
        main.onBackPressed();
        tap(main.findViewById(R.id.main_album));
        tap(row(groups, "First"));
        assertEquals("Alpha Beta", titles(songs));

        main.onBackPressed();
        main.onBackPressed();
        tap(main.findViewById(R.id.main_gener));
        // Jazz is only checked to be listed.
        assertEquals(View.VISIBLE, row(groups, "Jazz").getVisibility());
        tap(row(groups, "Rock"));
        assertEquals("Alpha Beta", titles(songs));
        tap(row(songs, "Alpha"));
        assertEquals("Alpha", text(main, R.id.main_botoom_name));
        assertEquals(0, marked(songs));
    }

    @Test
    public void showsTheFavouritesAndTheRecentlyPlayedPage() throws Exception {
        library();
        // Alpha and Gamma are marked as favourites by writing "fav" into the composer column
        // through the content resolver before the screen starts, so the count reads 2.
        ContentValues fav = new ContentValues();
        fav.put("composer", "fav");
        RuntimeEnvironment.getApplication().getContentResolver().update(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                fav, "title IN ('Alpha', 'Gamma')", null);
        PhotoPlayerMainActivity main = start(PhotoPlayerMainActivity.class, LAUNCH);
        assertEquals("2", text(main, R.id.main_favorite_tv_nm));
        RecyclerView songs = main.findViewById(R.id.main_song_list);
        tap(main.findViewById(R.id.main_favorite));
        assertEquals("Favourites", text(main, R.id.main_title));
        assertEquals("Alpha Gamma", titles(songs));
        tap(row(songs, "Gamma"));
        assertEquals("Gamma", text(main, R.id.main_botoom_name));
        assertEquals(1, marked(songs));

        main.onBackPressed();
        ViewPager pager = main.findViewById(R.id.main_viewpager);
        pager.setCurrentItem(1);
        idle(1000);
        // The recently played page is the pager's second child, a RecyclerView.
        RecyclerView recent = (RecyclerView) pager.getChildAt(1);
        assertEquals(3, recent.getAdapter().getItemCount());
        // Gamma, the song just played, comes first.
        assertEquals("Gamma", titles(recent).split(" ")[0]);
        // Back on the second page returns the pager to the first.
        main.onBackPressed();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void playsAnAudioFileOpenedFromAnotherApp() throws Exception {
        library();
        File gamma = new File(Environment.getExternalStorageDirectory(), "Music/Gamma.wav");
        // The file path points at Gamma, third in the library order, so the service's index is 2.
        PhotoPlayerMainActivity main = start(PhotoPlayerMainActivity.class, new Intent(Intent.ACTION_VIEW, Uri.fromFile(gamma)));
        assertTrue(PhotoPlayerService.isPlaying);
        assertEquals(2, PhotoPlayerService.currentIndex);
        assertEquals("Gamma", text(main, R.id.main_botoom_name));
    }

    @Test
    public void adsGoToTheStandInAndTheScreensStillWork() throws Exception {
        library();
        PhotoPlayerMainActivity main = start(PhotoPlayerMainActivity.class, LAUNCH);
        // The layout inflates an AdView for the banner.
        assertTrue(main.findViewById(R.id.adView) instanceof AdView);
        tap(main.findViewById(R.id.main_eq));
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayerEqualizerActivity.class.getName(), opened.getComponent().getClassName());
        // The equalizer screen is built from the intent the button recorded and closed by back;
        // the main screen must still list songs afterwards.
        PlayerEqualizerActivity equalizer = Robolectric.buildActivity(PlayerEqualizerActivity.class, opened).setup().get();
        idle(1000);
        equalizer.onBackPressed();
        assertTrue(equalizer.isFinishing());
        tap(main.findViewById(R.id.main_all));
        assertEquals("Alpha Beta Gamma", titles(main.findViewById(R.id.main_song_list)));
    }

    @Test
    public void sixtySecondFilterHidesShortSongsUntilTurnedOff() throws Exception {
        library();
        // Adds a song with 60 passed as its length, by Ann on First in Rock.
        song("Sixty", 60, "Ann", "First", "Rock");
        PhotoPlayerMainActivity main = start(PhotoPlayerMainActivity.class, LAUNCH);
        tap(main.findViewById(R.id.main_all));
        // Sixty stays listed with the filter on, and since it shares Ann, First and Rock the group
        // counts stay at 2.
        assertEquals("Alpha Beta Gamma Sixty", titles(main.findViewById(R.id.main_song_list)));
        assertEquals("2 2 2", text(main, R.id.main_artist_tv_nm) + " " + text(main, R.id.main_album_tv_nm) + " "
                + text(main, R.id.main_gener_tv_nm));

        // Turns the filter off in the preferences and starts a fresh main screen to read it.
        main.getSharedPreferences(main.getPackageName(), 0).edit().putBoolean("O60", false).commit();
        main = start(PhotoPlayerMainActivity.class, LAUNCH);
        // Now five songs and three of each group: Short, by Cid on Third in Pop, was hidden while
        // the filter was on.
        assertEquals("5 3 3 3", text(main, R.id.main_all_tv_nm) + " " + text(main, R.id.main_artist_tv_nm) + " "
                + text(main, R.id.main_album_tv_nm) + " " + text(main, R.id.main_gener_tv_nm));
        RecyclerView groups = main.findViewById(R.id.main_aag_list);
        tap(main.findViewById(R.id.main_artist));
        tap(row(groups, "Cid"));
        assertEquals("Short", titles(main.findViewById(R.id.main_song_list)));
        main.onBackPressed();
        main.onBackPressed();
        tap(main.findViewById(R.id.main_album));
        assertEquals(View.VISIBLE, row(groups, "Third").getVisibility());
        // From the album list one back reaches the tabs, as no album was opened.
        main.onBackPressed();
        tap(main.findViewById(R.id.main_gener));
        tap(row(groups, "Pop"));
        RecyclerView songs = main.findViewById(R.id.main_song_list);
        assertEquals("Short", titles(songs));
        tap(row(songs, "Short"));
        assertTrue(PhotoPlayerService.isPlaying);
        assertEquals("Short", text(main, R.id.main_botoom_name));
    }

    @Test
    public void anEmptyLibraryKeepsTheTabsOnTheAllSongsTap() {
        // No library() call here, so the media store is empty.
        PhotoPlayerMainActivity main = start(PhotoPlayerMainActivity.class, LAUNCH);
        assertEquals("0", text(main, R.id.main_all_tv_nm));
        // With nothing to list, the all-songs tap sets the title but keeps the pager shown and the
        // song list hidden.
        tap(main.findViewById(R.id.main_all));
        assertEquals("All songs", text(main, R.id.main_title));
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_viewpager).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.main_song_list).getVisibility());
    }

    static void tap(View view) {
        view.performClick();
        // The one-second idle lets work posted by the click finish before the caller reads the
        // screen.
        idle(1000);
    }

    static String titles(RecyclerView list) {
        StringBuilder titles = new StringBuilder();
        // Only laid-out children are read, so a title scrolled off screen is left out.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.append(i == 0 ? "" : " ").append(((TextView) list.getChildAt(i).findViewById(R.id.all_name_tv)).getText());
        }
        return titles.toString();
    }

    /** The position of the row showing the playing animation, or -1. */
    static int marked(RecyclerView list) {
        // Returns the index among laid-out children, which equals the adapter position only while
        // the list is not scrolled.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(R.id.all_play_animal).getVisibility() == View.VISIBLE) {
                return i;
            }
        }
        return -1;
    }

    /** The row of a list that shows the given text. */
    static View row(RecyclerView list, String text) {
        // The first laid-out row that matches wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    private static boolean shows(View view, String text) {
        // A TextView matches on its exact text, a ViewGroup matches if any descendant does, and
        // any other view never matches.
        if (view instanceof TextView) {
            return text.contentEquals(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
