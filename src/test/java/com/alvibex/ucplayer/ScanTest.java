/*
 * Runs the scan screen over the device's storage and checks what the main screen counts and lists
 * afterwards, with and without the option that leaves out songs under 60 seconds. A second test
 * checks that the library's lookup of known files matches a path exactly. Scans walk the files on
 * a thread of their own, so settle() mixes real sleeps with idle time before the screen's result
 * is read.
 */
package com.alvibex.ucplayer;

import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alvibex.ucplayer.activity.PhotoPlayerMainActivity;
import com.alvibex.ucplayer.core.MediaDataUtil;
import com.alvibex.ucplayer.host.WavFile;
import com.alvibex.ucplayer.settings.PlayerSettingScanActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.alvibex.ucplayer.MainScreenTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ScanTest extends AppCase {
    @Test
    public void aScanAddsANewFileToTheListsAndTheFilterOptionShowsShortSongs() throws Exception {
        library();
        ActivityController<PhotoPlayerMainActivity> main = Robolectric.buildActivity(PhotoPlayerMainActivity.class,
                new Intent(Intent.ACTION_MAIN)).setup();
        idle(1000);
        main.get().findViewById(R.id.main_scaning).performClick();
        ActivityController<PlayerSettingScanActivity> scan = Robolectric.buildActivity(PlayerSettingScanActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup();
        // The main screen is paused and stopped while the scan screen covers it, and resumed
        // afterwards, so it reloads its counts.
        main.pause().stop();

        // stopped at once: the start button again, no count
        scan.get().findViewById(R.id.setting_scan_state).performClick();
        assertEquals("Stop scan", text(scan.get(), R.id.setting_scan_state));
        scan.get().findViewById(R.id.setting_scan_state).performClick();
        assertEquals("Start scan", text(scan.get(), R.id.setting_scan_state));
        // The scan was stopped before any file was found, so no count is shown.
        settle();
        assertEquals("", text(scan.get(), R.id.setting_scan_newadd));

        // a file copied onto the device without the media scanner knowing
        WavFile.write(new File(Environment.getExternalStorageDirectory(), "Download/Delta.wav"), 70, "Delta", "Dee", "Fourth", "Funk");
        // A fresh scan finds Delta, which the media store did not list, and reports one song
        // added.
        scan.get().findViewById(R.id.setting_scan_state).performClick();
        settle();
        assertEquals("Scan finished", text(scan.get(), R.id.setting_scan_state));
        assertEquals("Songs added : 1", text(scan.get(), R.id.setting_scan_newadd));
        // Once the scan has finished, a further tap on the same button closes the screen.
        scan.get().findViewById(R.id.setting_scan_state).performClick();
        assertTrue(scan.get().isFinishing());
        scan.destroy();
        main.restart().resume();
        idle(1000);
        // Four songs: the three from library() plus Delta; the artist count takes in Delta's
        // artist too.
        assertEquals("4", text(main.get(), R.id.main_all_tv_nm));
        assertEquals("3", text(main.get(), R.id.main_artist_tv_nm));
        main.get().findViewById(R.id.main_all).performClick();
        idle(500);
        RecyclerView list = main.get().findViewById(R.id.main_song_list);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.all_name_tv)).getText().toString());
        }
        // Listed by title, so Delta falls between Beta and Gamma.
        assertEquals(Arrays.asList("Alpha", "Beta", "Delta", "Gamma"), titles);

        // the 60-second option off: the short song is counted too
        main.pause().stop();
        // Opened directly this time, with an empty intent.
        scan = Robolectric.buildActivity(PlayerSettingScanActivity.class, new Intent()).setup();
        CheckBox over60 = scan.get().findViewById(R.id.setting_scan_o60_cb);
        // The 60-second filter is on until it is changed, and a tap on its row flips the box.
        assertTrue(over60.isChecked());
        scan.get().findViewById(R.id.setting_scan_o60).performClick();
        assertFalse(over60.isChecked());
        // Back closes the screen, and the main screen picks up the change when it resumes.
        scan.get().findViewById(R.id.setting_scan_back).performClick();
        scan.destroy();
        main.restart().resume();
        idle(1000);
        assertEquals("5", text(main.get(), R.id.main_all_tv_nm));
    }

    @Test
    public void aKnownFileCountsAsKnownWhateverItsNameHolds() throws Exception {
        File known = song("Old_Song (live)", 70, "Ann", "First", "Rock");
        MediaDataUtil library = new MediaDataUtil(RuntimeEnvironment.getApplication());
        assertTrue(library.hasSong(known.getPath()));
        // The known name holds '_'; a second path in the same folder that differs only at that
        // character must not count as known, as it would if '_' were read as a one-character
        // wildcard.
        assertFalse(library.hasSong(new File(known.getParentFile(), "OldXSong (live).wav").getPath()));
    }

    /** Lets the scan's walk end on its own thread, then the screen's delayed result. */
    private static void settle() throws InterruptedException {
        // Twenty rounds of 50 ms of real sleep, each followed by idle(100), about a second in all,
        // then two seconds more of idle for the screen's delayed update.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            idle(100);
        }
        idle(2000);
    }
}
