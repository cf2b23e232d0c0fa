/*
 * Drives the player screen as a person would, once in each of the three themes, checking playback,
 * seeking, play modes, favourites, the current-list panel and the links to the equalizer and theme
 * chooser. Each test first fills the media library with library(), then reads the shared service
 * through the service field: its player, its preferences and its static playing flag, alongside
 * the views. The first test picks a new theme at the end of each pass and cycles the same screen
 * through stop and restart, so each pass depends on the state the pass before leaves. The helpers
 * at the end tap, read text, read background resources and read a song's stored composer.
 */
package com.alvibex.ucplayer;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alvibex.ucplayer.activity.PhotoPlayerMainActivity;
import com.alvibex.ucplayer.activity.PhotoPlayerService;
import com.alvibex.ucplayer.core.MediaDataUtil;
import com.alvibex.ucplayer.equalizer.PlayerEqualizerActivity;
import com.alvibex.ucplayer.settings.PlayerSettingThemActivity;
import com.alvibex.ucplayer.theme.PlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PlayerScreenTest extends AppCase {
    /** Frames come on the looper as on a device, not by moving the clock on: the turning record never stops. */
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void eachThemePlaysSeeksCyclesModesMarksFavouritesAndShowsTheList() throws Exception {
        library();
        PhotoPlayerMainActivity main = start(PhotoPlayerMainActivity.class, new Intent(Intent.ACTION_MAIN));
        main.findViewById(R.id.main_play_card).performClick();
        ActivityController<PlayerActivity> screen = Robolectric.buildActivity(PlayerActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        idle(1000);
        // Passes run in theme order 0, 1, 2 because each ends by picking theme (theme + 1) % 3:
        // pass 0 picks 1, pass 1 picks 2 and pass 2 picks 0, which puts the stored index back
        // where the first pass found it.
        for (int theme = 0; theme < 3; theme++) {
            PlayerActivity player = screen.get();
            View disc = player.findViewById(R.id.paly_background);
            // Tells the three layouts apart by the disc view: a CardView means theme 1, no such
            // view means theme 2, and any other view means theme 0.
            assertEquals(theme, disc == null ? 2 : disc instanceof CardView ? 1 : 0);
            assertEquals("Alpha", text(player, R.id.paly_name));
            assertEquals("Ann", text(player, R.id.paly_artist));
            // The end time is the song's length, 75000 ms, shown as minutes and seconds.
            assertEquals("01:15", text(player, R.id.paly_endtime));
            click(player, R.id.paly_paly);
            assertTrue(PhotoPlayerService.isPlaying);
            assertEquals(R.drawable.play_btn_pause, background(player, R.id.paly_paly));
            SeekBar seekBar = player.findViewById(R.id.play_seekbar);
            // Read before the five seconds pass, so the seek bar must move at least 5000 ms beyond
            // where playback stood.
            int from = service.mediaPlayer.getCurrentPosition();
            idle(5000);
            awaitProgress(seekBar, from + 5000);
            int shown = seekBar.getProgress();
            // The start time must agree with the bar: a progress of 65000 ms gives 65000 / 60000 =
            // 1 and 65000 / 1000 % 60 = 5, so "01:05".
            assertEquals(String.format("%02d:%02d", shown / 60000, shown / 1000 % 60), text(player, R.id.paly_starttime));
            assertEquals(75000, seekBar.getMax());
            // Calls the listener directly with fromUser true, in place of a drag to 60000 ms; only
            // whole seconds are compared afterwards, so the player may land anywhere within that
            // second.
            shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 60000, true);
            idle(20);
            assertEquals(60, service.mediaPlayer.getCurrentPosition() / 1000);
            assertEquals("01:00", text(player, R.id.paly_starttime));
            click(player, R.id.paly_next);
            assertEquals("Beta", text(player, R.id.paly_name));
            click(player, R.id.paly_last);
            assertEquals("Alpha", text(player, R.id.paly_name));
            // A second tap on the same button pauses, so the button toggles.
            click(player, R.id.paly_paly);
            assertFalse(PhotoPlayerService.isPlaying);
            assertEquals(R.drawable.play_btn_play, background(player, R.id.paly_paly));

            int[] icons = { R.drawable.play_loop, R.drawable.play_one, R.drawable.play_random, R.drawable.play_order };
            int[] toasts = { R.string.play_model_list_loop, R.string.play_model_sigle_loop, R.string.play_model_list_random,
                    R.string.play_model_list_order };
            // Four taps go once round the modes: the stored playmodel reads 1, 2, 3, then 0, with
            // the icons loop, one, random and order, so the next pass starts from mode 0 again.
            for (int mode = 1; mode <= 4; mode++) {
                click(player, R.id.paly_model);
                assertEquals(icons[mode - 1], background(player, R.id.paly_model));
                assertEquals(player.getString(toasts[mode - 1]), ShadowToast.getTextOfLatestToast());
                assertEquals(mode % 4, service.preferences.getInt("playmodel", -1));
            }

            // Marking writes "fav" into the song's composer column and unmarking writes "ok";
            // composer() reads the value back from the media store.
            click(player, R.id.paly_favorite);
            assertEquals(R.drawable.faverite_true, background(player, R.id.paly_favorite));
            assertEquals("fav", composer("Alpha"));
            click(player, R.id.paly_favorite);
            assertEquals(R.drawable.favorite_false, background(player, R.id.paly_favorite));
            assertEquals("ok", composer("Alpha"));

            View panel = player.findViewById(R.id.play_curlist_lv);
            click(player, R.id.play_curlist);
            assertEquals(View.VISIBLE, panel.getVisibility());
            // Row 2 is Gamma in title order, so tapping it switches the song.
            row(player.findViewById(R.id.play_curlist_rv), 2).performClick();
            idle(1000);
            assertEquals("Gamma", text(player, R.id.paly_name));
            // Row taps start playback and the play tap below pauses it again, so the next pass's
            // first play tap starts playback, as the assert after that tap needs.
            row(player.findViewById(R.id.play_curlist_rv), 0).performClick();
            click(player, R.id.play_curlist_close);
            assertEquals(View.GONE, panel.getVisibility());
            click(player, R.id.paly_paly);
            assertEquals("Alpha", text(player, R.id.paly_name));

            // Only the launch intent is checked; the equalizer screen is never built.
            click(player, R.id.play_equalizer);
            assertEquals(PlayerEqualizerActivity.class.getName(),
                    shadowOf(player).getNextStartedActivity().getComponent().getClassName());
            click(player, R.id.paly_them);
            Intent themes = shadowOf(player).getNextStartedActivity();
            assertEquals(PlayerSettingThemActivity.class.getName(), themes.getComponent().getClassName());
            // Built from the captured intent, because Robolectric does not start the next activity
            // by itself.
            PlayerSettingThemActivity chooser = Robolectric.buildActivity(PlayerSettingThemActivity.class, themes).setup().get();
            idle(1000);
            row(chooser.findViewById(R.id.setting_them_list_list), (theme + 1) % 3).performClick();
            assertTrue(chooser.isFinishing());
            assertEquals((theme + 1) % 3, service.preferences.getInt("skinpicindex", -1));
            // The same activity instance goes through stop and restart, and the next pass expects
            // it to show the new theme, so the screen must apply the stored theme when it comes
            // back, not only when it is created.
            screen.pause().stop().restart().start().resume();
            idle(1000);
        }
    }

    @Test
    public void unmarkingTheSongPlayingFromTheFavouritesPlaysTheNextOne() throws Exception {
        library();
        ContentValues fav = new ContentValues();
        fav.put("composer", "fav");
        for (int theme = 0; theme < 3; theme++) {
            // Marks every song of the library as a favourite; this is redone each pass because the
            // pass before unmarked all three.
            RuntimeEnvironment.getApplication().getContentResolver().update(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, fav, null, null);
            // A list of type 5 filtered by "fav" holds the three marked songs, and play(0) starts
            // Alpha.
            service.setPlaylist(new MediaDataUtil(service).getSongs(5, "fav", ""), 5, "fav", "");
            service.play(0);
            // Committed before the screen starts, so it opens in this pass's theme.
            service.preferences.edit().putInt("skinpicindex", theme).commit();
            PlayerActivity player = start(PlayerActivity.class, new Intent());
            // Unmarking the playing song drops it from the list and moves on: three songs become
            // two, and Beta plays.
            click(player, R.id.paly_favorite);
            assertEquals("ok", composer("Alpha"));
            assertEquals("Beta", text(player, R.id.paly_name));
            assertEquals(2, service.playlist.size());
            click(player, R.id.paly_favorite);
            assertEquals("Gamma", text(player, R.id.paly_name));
            // Unmarking the last favourite would leave the list empty; instead the list type
            // becomes 3 and Gamma goes on playing.
            click(player, R.id.paly_favorite);
            assertEquals(3, service.playlistType);
            assertEquals("Gamma", text(player, R.id.paly_name));
            assertTrue(PhotoPlayerService.isPlaying);
        }
    }

    @Test
    public void eachThemeShowsTheLengthInAHalfHourTimeZone() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // This zone is five and a half hours ahead, so 75000 ms formatted as a time of day here
        // would read 05:31:15, and "31:15" as minutes and seconds; only a length formatted as a
        // duration gives "01:15" in every theme.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            library();
            start(PhotoPlayerMainActivity.class, new Intent(Intent.ACTION_MAIN));
            for (int theme = 0; theme < 3; theme++) {
                service.preferences.edit().putInt("skinpicindex", theme).commit();
                PlayerActivity player = start(PlayerActivity.class, new Intent());
                assertEquals("01:15", text(player, R.id.paly_endtime));
            }
        } finally {
            // The default zone is JVM-wide, so it is put back even when an assert fails.
            TimeZone.setDefault(zone);
        }
    }

    /** The service reports progress from a timer thread of its own, every 200 ms of real time. */
    static void awaitProgress(SeekBar seekBar, int least) throws InterruptedException {
        // At most 50 rounds of 50 ms of real sleep, about 2.5 s, each followed by idle(20) so that
        // the updates the timer posts reach the bar.
        for (int i = 0; i < 50 && seekBar.getProgress() < least; i++) {
            Thread.sleep(50);
            idle(20);
        }
        assertTrue(seekBar.getProgress() >= least);
    }

    /** Scrolls the list to the row, as a swipe would, and gives that row. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle(100);
        // The holder exists only once the row is laid out, which needs the scroll and the idle; a
        // position that is not laid out gives null here.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Every tap is followed by a second of idle, so the work it posts is done before the
        // asserts.
        idle(1000);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static int background(Activity activity, int id) {
        // Gives the resource id the background drawable was made from, to compare with R.drawable
        // values.
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    static String composer(String title) {
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[] { "composer" }, "title = ?",
                new String[] { title }, null)) {
            // Reads the first matching row; a title that is not in the media store leaves the
            // cursor empty, and getString then throws.
            c.moveToFirst();
            return c.getString(0);
        }
    }
}
