/*
 * Calls the play service directly, and through its notification and the phone state, to check the
 * rules it plays by: what each play mode does at a song's end, how an index outside the list is
 * handled, moving on after an error, bringing back the last list after a restart, letting go of
 * resources on destroy, the notification's buttons and pausing for a call. Tests read the
 * service's player, its list and its static fields; since those static fields outlive one service,
 * the restart test resets one by hand. playToEnd and the idle calls make time pass.
 */
package com.alvibex.ucplayer;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alvibex.ucplayer.activity.PhotoPlayerMainActivity;
import com.alvibex.ucplayer.activity.PhotoPlayerService;
import com.alvibex.ucplayer.core.MediaDataUtil;
import com.alvibex.ucplayer.host.ServiceHost;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPendingIntent;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(shadows = ServiceRulesTest.ShadowPendingIntentCopy.class)
public class ServiceRulesTest extends AppCase {
    /** As on a device, a pending intent keeps a copy of its intent, not the intent that the caller goes on changing. */
    @Implements(PendingIntent.class)
    public static class ShadowPendingIntentCopy extends ShadowPendingIntent {
        @Implementation
        protected static PendingIntent getBroadcast(Context context, int requestCode, Intent intent, int flags) {
            // new Intent(intent) takes the copy here, so press() on each notification button sends
            // the action that button was made with.
            return ShadowPendingIntent.getBroadcast(context, requestCode, new Intent(intent), flags);
        }
    }

    /** Alpha (75 s), Beta (90 s), Gamma (80 s): all songs, by title, as the main screen lists them. */
    private void allSongs() throws Exception {
        library();
        // Type 0 with empty filters gives the list of every song.
        service.setPlaylist(new MediaDataUtil(service).getSongs(0, "", ""), 0, "", "");
    }

    /** Plays the song at index in the given play mode up to its end. */
    private void playToEnd(int mode, int index) throws Exception {
        // The mode is committed before play, so the end of this song already follows it.
        service.prefsEditor.putInt("playmodel", mode).commit();
        service.play(index);
        idle(100);
        // idle(100) lets playback start; idling for the song's full duration then brings it to its
        // end.
        idle(service.mediaPlayer.getDuration());
    }

    private String playing() {
        // Gives null when nothing plays, so a stopped player shows up as null in the asserts.
        return PhotoPlayerService.isPlaying ? service.currentSong.getTitle() : null;
    }

    @Test
    public void eachPlayModeChoosesWhatFollowsTheEnd() throws Exception {
        allSongs();
        // Mode 0 plays on in list order: Alpha's end starts Beta, but the last song's end stops
        // playback, keeps the index at 2 and sets the position back to 0.
        playToEnd(0, 0);
        assertEquals("Beta", playing());
        playToEnd(0, 2);
        assertNull(playing());
        assertEquals(2, PhotoPlayerService.currentIndex);
        assertEquals(0, service.mediaPlayer.getCurrentPosition());
        // Mode 1 wraps round: the end of Gamma, at index 2, starts Alpha.
        playToEnd(1, 2);
        assertEquals("Alpha", playing());
        // Mode 2 repeats the song: Beta, at index 1, plays again.
        playToEnd(2, 1);
        assertEquals("Beta", playing());
        assertEquals(1, PhotoPlayerService.currentIndex);
        // Mode 3 picks at random, so only the range 0 to 2 and agreement between the index and the
        // current song are checked, twenty times, after a song's end and after playNext.
        for (int i = 0; i < 20; i++) {
            playToEnd(3, i % 3);
            assertTrue(PhotoPlayerService.currentIndex >= 0 && PhotoPlayerService.currentIndex < 3);
            assertEquals(service.playlist.get(PhotoPlayerService.currentIndex), service.currentSong);
            service.playNext();
            assertTrue(PhotoPlayerService.currentIndex >= 0 && PhotoPlayerService.currentIndex < 3);
        }
    }

    @Test
    public void loadTrackKeepsTheIndexInsideTheList() throws Exception {
        allSongs();
        // The index is clamped into the list: 7 gives the last index, 2, and -3 gives 0.
        service.loadTrack(7);
        idle(100);
        assertEquals("Gamma", playing());
        assertEquals(2, PhotoPlayerService.currentIndex);
        service.loadTrack(-3);
        idle(100);
        assertEquals("Alpha", playing());
        assertEquals(0, PhotoPlayerService.currentIndex);
        // With an empty list there is nothing to load, so the index becomes -1 and nothing plays.
        service.setPlaylist(new java.util.ArrayList(), 0, "", "");
        service.loadTrack(0);
        idle(100);
        assertEquals(-1, PhotoPlayerService.currentIndex);
        assertFalse(PhotoPlayerService.isPlaying);
    }

    @Test
    public void aPlaybackErrorMovesOnWithAToast() throws Exception {
        allSongs();
        service.prefsEditor.putInt("playmodel", 1).commit();
        service.play(0);
        idle(1000);
        // The error listener is fired on the shadow player; in mode 1 the service shows the error
        // toast and goes on to Beta.
        shadowOf(service.mediaPlayer).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        idle(1000);
        assertEquals(service.getString(R.string.play_error), ShadowToast.getTextOfLatestToast());
        assertEquals("Beta", playing());
        assertEquals(1, PhotoPlayerService.currentIndex);
    }

    @Test
    public void theLastListAndSongComeBackAfterARestart() throws Exception {
        library();
        // Type 1 filtered by that artist gives two songs, Alpha and Beta, and play(1) starts Beta.
        service.setPlaylist(new MediaDataUtil(service).getSongs(1, "Ann", ""), 1, "Ann", "");
        service.play(1);
        idle(1000);
        service.pause();
        service.onDestroy();
        // currentIndex is static and outlives the destroyed service, so it is reset to show that
        // the new service restores it itself.
        PhotoPlayerService.currentIndex = -1;
        // A new service, as after a restart; the list, its type and the song must come back from
        // what the old service stored.
        service = ServiceHost.start();
        PhotoPlayerMainActivity main = start(PhotoPlayerMainActivity.class, new Intent(Intent.ACTION_MAIN));
        assertEquals("Beta", ((TextView) main.findViewById(R.id.main_botoom_name)).getText().toString());
        assertEquals(1, service.playlistType);
        assertEquals(2, service.playlist.size());
        assertEquals(1, PhotoPlayerService.currentIndex);
    }

    @Test
    public void aDestroyedServiceLetsGoOfItsPlayerReceiverAndPhoneListener() throws Exception {
        allSongs();
        service.play(0);
        idle(1000);
        MediaPlayer player = service.mediaPlayer;
        service.onDestroy();
        // END is the state of a released player.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        // No receiver is left registered for the service's action.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent("playserviceaction")).isEmpty());
        TelephonyManager telephony = (TelephonyManager) service.getSystemService(Context.TELEPHONY_SERVICE);
        assertEquals(PhoneStateListener.LISTEN_NONE, shadowOf(telephony).getEventFlags());
    }

    @Test
    public void notificationButtonsPlayPauseSkipAndShutDown() throws Exception {
        allSongs();
        service.play(0);
        idle(1000);
        NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("Alpha", notificationText(manager, R.id.noti_song_name));
        assertEquals("Ann", notificationText(manager, R.id.noti_song_artist));
        // The play button shows the pause icon while music plays.
        assertEquals(R.drawable.play_btn_pause, notificationIcon(manager));
        press(manager, R.id.noti_song_next);
        assertEquals("Beta", playing());
        assertEquals("Beta", notificationText(manager, R.id.noti_song_name));
        press(manager, R.id.noti_song_last);
        assertEquals("Alpha", playing());
        press(manager, R.id.noti_song_play);
        assertNull(playing());
        assertFalse(service.mediaPlayer.isPlaying());
        assertEquals(R.drawable.play_btn_play, notificationIcon(manager));
        press(manager, R.id.noti_song_play);
        assertEquals("Alpha", playing());
        assertEquals(R.drawable.play_btn_pause, notificationIcon(manager));
        // The delete button shuts everything down: ExitCalled comes out of the press, the player
        // is gone and the notification with id -1234 is removed.
        assertThrows(ExitCalled.class, () -> press(manager, R.id.noti_song_delet));
        assertNull(service.mediaPlayer);
        assertFalse(PhotoPlayerService.isPlaying);
        assertNull(shadowOf(manager).getNotification(-1234));
    }

    @Test
    public void anIncomingCallPausesPlayback() throws Exception {
        allSongs();
        service.play(0);
        idle(1000);
        TelephonyManager telephony = (TelephonyManager) service.getSystemService(Context.TELEPHONY_SERVICE);
        // A ringing phone pauses playback at once; idle(0) only runs what is already due.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, "5550100");
        idle(0);
        assertNull(playing());
        assertFalse(service.mediaPlayer.isPlaying());
        // Back at idle, playback stays paused, because the end of the call does not resume it.
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE, null);
        idle(1000);
        assertNull(playing());
    }

    private static View notificationView(NotificationManager manager) {
        Notification notification = shadowOf(manager).getNotification(-1234);
        Context app = RuntimeEnvironment.getApplication();
        // Inflates the notification's current remote views anew on each call, so each read sees
        // the latest update.
        return notification.contentView.apply(app, new FrameLayout(app));
    }

    private static String notificationText(NotificationManager manager, int id) {
        return ((TextView) notificationView(manager).findViewById(id)).getText().toString();
    }

    private static int notificationIcon(NotificationManager manager) {
        return shadowOf(((ImageView) notificationView(manager).findViewById(R.id.noti_song_play)).getDrawable())
                .getCreatedFromResId();
    }

    /** Taps a button of the notification, as the status bar would. */
    private static void press(NotificationManager manager, int id) {
        notificationView(manager).findViewById(id).performClick();
        // The idle lets the service handle the press and update the notification before the next
        // read.
        idle(1000);
    }
}
