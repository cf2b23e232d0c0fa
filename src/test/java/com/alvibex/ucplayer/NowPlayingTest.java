/*
 * Drives the bottom now-playing card: play, next, previous, pause, and the click that opens the
 * full player screen. State is checked on both sides, in the card's texts and button background
 * and in the service's static flag and its media player. Frames are paused before each test.
 */
package com.alvibex.ucplayer;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alvibex.ucplayer.activity.PhotoPlayerMainActivity;
import com.alvibex.ucplayer.activity.PhotoPlayerService;
import com.alvibex.ucplayer.theme.PlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NowPlayingTest extends AppCase {
    /** Frames come on the looper as on a device, not by moving the clock on: the turning record never stops. */
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void cardPlaysPausesSkipsAndOpensThePlayer() throws Exception {
        library();
        PhotoPlayerMainActivity main = start(PhotoPlayerMainActivity.class, new Intent(Intent.ACTION_MAIN));
        main.findViewById(R.id.main_botoom_play).performClick();
        idle(1000);
        assertTrue(PhotoPlayerService.isPlaying);
        assertEquals("Alpha", text(main, R.id.main_botoom_name));
        assertEquals(R.drawable.play_btn_pause, background(main.findViewById(R.id.main_botoom_play)));
        // Next from Alpha goes to Beta, whose artist is Ann.
        main.findViewById(R.id.main_botoom_next).performClick();
        idle(1000);
        assertEquals("Beta", text(main, R.id.main_botoom_name));
        assertEquals("Ann", text(main, R.id.main_botoom_artist));
        main.findViewById(R.id.main_botoom_last).performClick();
        idle(1000);
        assertEquals("Alpha", text(main, R.id.main_botoom_name));
        // A second click pauses: both the static flag and the media player stop, and the icon
        // turns back to play.
        main.findViewById(R.id.main_botoom_play).performClick();
        idle(1000);
        assertFalse(PhotoPlayerService.isPlaying);
        assertFalse(service.mediaPlayer.isPlaying());
        assertEquals(R.drawable.play_btn_play, background(main.findViewById(R.id.main_botoom_play)));
        // Clicking the card only records an intent to open PlayerActivity.
        main.findViewById(R.id.main_play_card).performClick();
        assertEquals(PlayerActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Same as MainScreenTest.text, kept here for this class's own use.
     */
    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The resource id the view's background drawable was loaded from.
     */
    static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }
}
