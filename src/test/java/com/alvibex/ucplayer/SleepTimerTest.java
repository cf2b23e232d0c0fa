/*
 * Tests the sleep timer on the main screen panel. Each test opens the main screen with main() and
 * sets a duration in the time picker with setTimer(). It then moves the clock forward in steps and
 * checks the countdown label with assertLeft(). A timer that runs out is expected to make idle
 * throw ExitCalled. After that, the service reports not playing and its player is gone. The 100 ms
 * that setTimer idles after OK counts toward every timer, so the step sizes land just before or
 * just past the end.
 */
package com.alvibex.ucplayer;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.alvibex.ucplayer.activity.PhotoPlayerMainActivity;
import com.alvibex.ucplayer.activity.PhotoPlayerService;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import static com.alvibex.ucplayer.MainScreenTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class SleepTimerTest extends AppCase {
    @Test
    public void countsDownOnThePanelThenStopsAndClosesTheApp() throws Exception {
        library();
        PhotoPlayerMainActivity main = main();
        main.findViewById(R.id.main_botoom_play).performClick();
        idle(1000);
        // One minute (0 h, 1 min), so the label starts at 60 seconds.
        setTimer(main, 0, 1);
        assertLeft(main, 60);
        // 100 ms from setTimer plus 30 s leaves 29.9 s, which assertLeft accepts as 30 or 29.
        idle(30000);
        assertLeft(main, 30);
        // Playback started with the bottom play button must still be running halfway through.
        assertTrue(PhotoPlayerService.isPlaying);
        // 31 s more takes the total to 61.1 s, past the 60 s set, so the timer fires during this
        // idle.
        assertThrows(ExitCalled.class, () -> idle(31000));
        assertFalse(PhotoPlayerService.isPlaying);
        assertNull(service.mediaPlayer);
    }

    @Test
    public void aSecondTapCancelsTheTimer() throws Exception {
        PhotoPlayerMainActivity main = main();
        setTimer(main, 0, 1);
        // While a timer runs, a second tap on the sleep button cancels it instead of opening the
        // picker.
        main.findViewById(R.id.main_sleep).performClick();
        assertEquals("Sleep timer off", ShadowToast.getTextOfLatestToast());
        assertEquals("Sleep timer", text(main, R.id.main_sleep_tv));
        // Two minutes is well past the one-minute timer; the label keeps its idle text and no
        // ExitCalled escapes, so nothing fired.
        idle(120000);
        assertEquals("Sleep timer", text(main, R.id.main_sleep_tv));
    }

    @Test
    public void aMainScreenCreatedWhileTheTimerRunsCancelsItWithOneTap() throws Exception {
        // Three minutes, so the timer is still running when a second main screen is created one
        // minute in.
        setTimer(main(), 0, 3);
        idle(60000);
        PhotoPlayerMainActivity again = main();
        // The new screen has to see the running timer, so its first tap cancels it rather than
        // opening a picker.
        again.findViewById(R.id.main_sleep).performClick();
        assertEquals("Sleep timer off", ShadowToast.getTextOfLatestToast());
        // 180 s after the cancel is past the roughly 120 s that were left.
        idle(180000);
        assertEquals("Sleep timer", text(again, R.id.main_sleep_tv));
    }

    @Test
    public void theDurationIsTheHoursAndMinutesPicked() throws Exception {
        PhotoPlayerMainActivity main = main();
        // A zero duration starts no timer, so the label keeps its idle text.
        Dialog zero = setTimer(main, 0, 0);
        assertEquals("Sleep timer", text(main, R.id.main_sleep_tv));
        main.findViewById(R.id.main_sleep).performClick();
        // Tapping again opens a fresh picker rather than cancelling, which shows that 0:00 left no
        // timer running.
        assertNotSame(zero, ShadowAlertDialog.getLatestDialog());
        assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
        ShadowAlertDialog.getLatestDialog().dismiss();

        // 1 h 30 min is 5400 s.
        setTimer(main, 1, 30);
        assertLeft(main, 5400);
        // 100 ms plus 5398 s leaves 1.9 s, accepted as 2 or 1.
        idle(5398000);
        assertLeft(main, 2);
        // 3 s more passes the end.
        assertThrows(ExitCalled.class, () -> idle(3000));
    }

    /** Animation frames (the skin fade) then wait for the clock as on a device instead of moving it on. */
    private static PhotoPlayerMainActivity main() {
        ShadowChoreographer.setPaused(true);
        return start(PhotoPlayerMainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
    }

    /** Taps the panel's sleep button, picks the time and presses OK. */
    private static Dialog setTimer(PhotoPlayerMainActivity main, int hours, int minutes) {
        main.findViewById(R.id.main_sleep).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowAlertDialog.getLatestDialog();
        // updateTime sets the hour and minute as if they were dialed in, and OK hands them to the
        // app's listener.
        picker.updateTime(hours, minutes);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(100);
        return picker;
    }

    /** The panel shows the time left as HH:mm:ss, within a second of the given seconds. */
    private static void assertLeft(PhotoPlayerMainActivity main, int seconds) {
        String[] hms = text(main, R.id.main_sleep_tv).split(":");
        // For "00:01:00" the parts are 0, 1 and 0, giving 60 s. The idle label "Sleep timer" has
        // no colons, so it would fail here rather than pass.
        int left = Integer.parseInt(hms[0]) * 3600 + Integer.parseInt(hms[1]) * 60 + Integer.parseInt(hms[2]);
        // Accepts the given seconds or one less, since the label may lag up to a second; the
        // failure message is the time shown.
        assertTrue(hms[0] + ":" + hms[1] + ":" + hms[2], left <= seconds && left >= seconds - 1);
    }
}
