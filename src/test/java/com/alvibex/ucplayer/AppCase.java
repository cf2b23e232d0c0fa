/*
 * Runs under Robolectric. A static block installs a SecurityManager once per JVM. Before each
 * test, startHost resets the app's static state, calls MediaStoreProvider.setUp and
 * MediaPlayerStandIn.install, and starts the service through ServiceHost. Subclasses add songs
 * with song or library, which write WAV files under external storage and pass them to the media
 * scanner. They open screens with start, and both paths advance the main looper before returning.
 */
package com.alvibex.ucplayer;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Looper;

import com.alvibex.ucplayer.activity.PhotoPlayerService;
import com.alvibex.ucplayer.activity.SongActionMenu;
import com.alvibex.ucplayer.host.MediaPlayerStandIn;
import com.alvibex.ucplayer.host.MediaStoreProvider;
import com.alvibex.ucplayer.host.ServiceHost;
import com.alvibex.ucplayer.host.WavFile;
import com.alvibex.ucplayer.settings.PlayerSettingScanActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.security.Permission;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** What every test of the app starts from: the host stand-ins, the service, and songs put in through the scanner. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
    protected PhotoPlayerService service;

    /** Thrown instead of ending the JVM where the app calls System.exit (PlayerApplication.finishAll). */
    public static class ExitCalled extends SecurityException {
    }

    static {
        // Every permission check passes; only exits are intercepted.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // The stack is searched, so only an exit made from the app's core package becomes
                // ExitCalled, while other exits go ahead.
                for (StackTraceElement frame : Thread.currentThread().getStackTrace()) {
                    if (frame.getClassName().startsWith("com.alvibex.ucplayer.core.")) {
                        throw new ExitCalled();
                    }
                }
            }
        });
    }

    @Before
    public void startHost() {
        // These statics live as long as the JVM, so they are reset before each test to stop one
        // test's state from leaking into the next.
        PhotoPlayerService.isPlaying = false;
        PhotoPlayerService.currentIndex = -1;
        SongActionMenu.isInitialized = false;
        PlayerSettingScanActivity.libraryChanged = false;
        PlayerSettingScanActivity.settingsChanged = false;
        MediaStoreProvider.setUp();
        MediaPlayerStandIn.install();
        service = ServiceHost.start();
    }

    /** Writes a tagged WAV into external storage and scans it as the device's scanner does. */
    protected static File song(String title, int seconds, String artist, String album, String genre) throws Exception {
        // The file is named after the title, so two songs with the same title write to the same
        // file.
        File file = WavFile.write(new File(Environment.getExternalStorageDirectory(), "Music/" + title + ".wav"),
                seconds, title, artist, album, genre);
        MediaScannerConnection.scanFile(RuntimeEnvironment.getApplication(), new String[] { file.getPath() }, null, null);
        // Idling for zero runs whatever the scan has already posted to the main looper.
        idle(0);
        return file;
    }

    /** Three songs over a minute (two artists, two albums, two genres) and one short one. */
    protected static void library() throws Exception {
        song("Alpha", 75, "Ann", "First", "Rock");
        song("Beta", 90, "Ann", "First", "Rock");
        song("Gamma", 80, "Bob", "Second", "Jazz");
        song("Short", 20, "Cid", "Third", "Pop");
    }

    protected static void idle(long millis) {
        // Moves the paused main looper's clock forward by millis and runs everything that is due
        // by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // One second of idling lets delayed work posted during setup run before the test looks at
        // the activity.
        idle(1000);
        return activity;
    }
}
