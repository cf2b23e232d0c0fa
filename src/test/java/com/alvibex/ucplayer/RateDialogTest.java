/*
 * Checks the rate dialog that back opens on the main screen. Its rate button and the main screen's
 * own rate button both open the store page, and cancel only closes the dialog. Later sends the app
 * home while music plays, and exits the app when nothing plays.
 */
package com.alvibex.ucplayer;

import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.alvibex.ucplayer.activity.PhotoPlayerMainActivity;
import com.alvibex.ucplayer.activity.PhotoPlayerService;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static com.alvibex.ucplayer.LibraryTest.LAUNCH;
import static com.alvibex.ucplayer.LibraryTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RateDialogTest extends AppCase {
    @Test
    public void backOnTheTabsOpensTheRateDialogAndTheRateButtonsOpenTheStore() throws Exception {
        library();
        PhotoPlayerMainActivity main = start(PhotoPlayerMainActivity.class, LAUNCH);
        tap(main.findViewById(R.id.main_all));
        // With the song tab open, this first back press shows no dialog; the back() calls after it
        // do.
        main.onBackPressed();
        assertNull(ShadowDialog.getLatestDialog());

        AlertDialog rate = back(main);
        assertTrue(rate.isShowing());
        tap(rate.findViewById(R.id.ring_main_rate_now));
        assertFalse(rate.isShowing());
        assertStore(shadowOf(main).getNextStartedActivity());

        rate = back(main);
        tap(rate.findViewById(R.id.ring_main_rate_cancel));
        assertFalse(rate.isShowing());
        // Cancel starts nothing and leaves the main screen running.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());

        tap(main.findViewById(R.id.main_rate));
        assertStore(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void laterGoesHomeWhilePlayingAndExitsTheAppOtherwise() throws Exception {
        library();
        PhotoPlayerMainActivity main = start(PhotoPlayerMainActivity.class, LAUNCH);
        tap(main.findViewById(R.id.main_botoom_play));
        assertTrue(PhotoPlayerService.isPlaying);
        AlertDialog rate = back(main);
        tap(rate.findViewById(R.id.ring_main_rate_later));
        Intent home = shadowOf(main).getNextStartedActivity();
        // While music plays, later only leaves for the home screen, so playback and the main
        // screen both stay.
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertTrue(PhotoPlayerService.isPlaying);
        assertFalse(main.isFinishing());

        tap(main.findViewById(R.id.main_botoom_play));
        assertFalse(PhotoPlayerService.isPlaying);
        AlertDialog exit = back(main);
        // When nothing plays, later exits the app: the exit comes out of the click as ExitCalled,
        // the screen finishes and the player is released to null.
        assertThrows(ExitCalled.class, () -> exit.findViewById(R.id.ring_main_rate_later).performClick());
        assertTrue(main.isFinishing());
        assertNull(service.mediaPlayer);
    }

    private static AlertDialog back(PhotoPlayerMainActivity main) {
        main.onBackPressed();
        // Gives the dialog time to show before it is fetched as the latest one.
        idle(100);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void assertStore(Intent intent) {
        // Both rate paths must open the same view intent, aimed at the app's own store page.
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.alvibex.ucplayer", intent.getDataString());
    }
}
