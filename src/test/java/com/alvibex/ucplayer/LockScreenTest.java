/*
 * Checks the player that opens when the screen turns off: when it opens, what it shows, its
 * playback buttons, the play-mode button and the swipe that closes it. screenOff sends
 * ACTION_SCREEN_OFF from the application and returns the next activity started on it, or null, so
 * each test can ask whether a lock screen would open. Buttons are checked by the drawable resource
 * their background was created from.
 */
package com.alvibex.ucplayer;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.alvibex.ucplayer.activity.PhotoPlayerMainActivity;
import com.alvibex.ucplayer.activity.PhotoPlayerScreenOffActivity;
import com.alvibex.ucplayer.activity.PhotoPlayerService;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static com.alvibex.ucplayer.MainScreenTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LockScreenTest extends AppCase {
    @Test
    public void screenOffWhilePlayingOpensTheLockScreenWithItsControls() throws Exception {
        library();
        PhotoPlayerMainActivity main = playing();
        // Play mode 2 is stored before the screen opens, so the mode button must show play_one.
        main.getSharedPreferences(main.getPackageName(), 0).edit().putInt("playmodel", 2).commit();
        // The minute is read before and after the screen opens, and the clock may match either, so
        // a minute rollover in between does not fail the test.
        String before = new SimpleDateFormat("HH:mm").format(new Date());
        Intent next = screenOff();
        assertEquals(PhotoPlayerScreenOffActivity.class.getName(), next.getComponent().getClassName());
        PhotoPlayerScreenOffActivity lock = start(PhotoPlayerScreenOffActivity.class, next);
        String clock = text(lock, R.id.screen_time);
        assertTrue(clock, clock.equals(before) || clock.equals(new SimpleDateFormat("HH:mm").format(new Date())));
        // The date is formatted with the US locale, so the weekday name is in English.
        assertEquals(new SimpleDateFormat("MM-dd EEEE", Locale.US).format(new Date()), text(lock, R.id.screen_date));
        assertEquals("Alpha", text(lock, R.id.screen_song_name));
        assertEquals("Ann", text(lock, R.id.screen_song_artist));
        assertEquals(R.drawable.play_one, background(lock, R.id.screen_song_model));
        assertEquals(R.drawable.play_btn_pause, background(lock, R.id.screen_song_play));

        lock.findViewById(R.id.screen_song_next).performClick();
        idle(1000);
        assertEquals("Beta", text(lock, R.id.screen_song_name));
        lock.findViewById(R.id.screen_song_last).performClick();
        idle(1000);
        assertEquals("Alpha", text(lock, R.id.screen_song_name));
        // Pausing takes effect at once; playing again needs the wait.
        lock.findViewById(R.id.screen_song_play).performClick();
        assertFalse(PhotoPlayerService.isPlaying);
        assertEquals(R.drawable.play_btn_play, background(lock, R.id.screen_song_play));
        lock.findViewById(R.id.screen_song_play).performClick();
        idle(1000);
        assertTrue(PhotoPlayerService.isPlaying);
        assertEquals(R.drawable.play_btn_pause, background(lock, R.id.screen_song_play));
        // Clicking the mode moves it from 2 to 3, which is saved and shown as play_random.
        lock.findViewById(R.id.screen_song_model).performClick();
        assertEquals(R.drawable.play_random, background(lock, R.id.screen_song_model));
        assertEquals(3, lock.getSharedPreferences(lock.getPackageName(), 0).getInt("playmodel", -1));

        View root = lock.findViewById(R.id.sildingFinishLayout);
        long t = SystemClock.uptimeMillis();
        // Dragging 140 pixels right does not close the screen; releasing near the right edge does.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 100, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 150, 100, 0));
        assertFalse(lock.isFinishing());
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, root.getWidth() - 10, 100, 0));
        assertTrue(lock.isFinishing());
    }

    @Test
    public void opensOnlyWhilePlayingAndWhileTheToggleIsOn() throws Exception {
        library();
        PhotoPlayerMainActivity main = start(PhotoPlayerMainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        // Nothing plays yet, so turning the screen off starts no activity.
        assertNull(screenOff());
        main.findViewById(R.id.main_botoom_play).performClick();
        idle(1000);
        // The toggle starts on, so the first click turns it off.
        main.findViewById(R.id.main_loackscreen).performClick();
        assertEquals("Lock screen player off", ShadowToast.getTextOfLatestToast());
        assertNull(screenOff());
        main.findViewById(R.id.main_loackscreen).performClick();
        assertEquals("Lock screen player on", ShadowToast.getTextOfLatestToast());
        assertEquals(PhotoPlayerScreenOffActivity.class.getName(), screenOff().getComponent().getClassName());
    }

    private static PhotoPlayerMainActivity playing() {
        PhotoPlayerMainActivity main = start(PhotoPlayerMainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        main.findViewById(R.id.main_botoom_play).performClick();
        idle(1000);
        assertTrue(PhotoPlayerService.isPlaying);
        return main;
    }

    /** Turns the screen off as the system does and returns the activity started from it, if any. */
    private static Intent screenOff() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle(0);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static int background(android.app.Activity activity, int id) {
        // The resource id the view's background drawable was loaded from, read through
        // Robolectric's shadow.
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }
}
