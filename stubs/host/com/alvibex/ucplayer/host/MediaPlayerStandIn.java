package com.alvibex.ucplayer.host;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;

/**
 * A stand-in for the device's media player, for tests under Robolectric: install() gives
 * Robolectric's ShadowMediaPlayer the real length of each WAV file it is handed as a data source
 * (a file path), so prepareAsync, start, the position and completion run on the looper in step
 * with the clock. As on a device, setDataSource of a missing file throws FileNotFoundException;
 * a file that is not a WAV throws IOException (this stand-in plays WAV only).
 * Robolectric resets the player's shadow after each test: call install() in each test.
 */
public final class MediaPlayerStandIn {

    private MediaPlayerStandIn() {
    }

    public static void install() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            String path = ReflectionHelpers.getField(source, "dataSource");
            try {
                return new ShadowMediaPlayer.MediaInfo((int) WavFile.read(new File(path)).durationMs, 0);
            } catch (IOException e) {
                throw MediaPlayerStandIn.<RuntimeException>rethrow(e);
            }
        });
    }

    /** Lets setDataSource throw the IOException it declares from inside the provider, which declares none. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T rethrow(Throwable e) throws T {
        throw (T) e;
    }
}
