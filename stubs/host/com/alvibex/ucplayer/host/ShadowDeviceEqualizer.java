package com.alvibex.ucplayer.host;

import android.media.audiofx.Equalizer;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEqualizer;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Optional;

/**
 * A stand-in for a device's equalizer, for tests under Robolectric (named as a shadow in
 * src/test/resources/robolectric.properties). Robolectric's own shadow knows only the number of
 * bands (5): it answers a band level range of 0 to 0 and centre frequencies of 0, and fails on
 * getBandLevel of a band never set. This one answers what a device's five-band equalizer does:
 * levels from -1500 to 1500 millibels, centre frequencies 60 Hz, 230 Hz, 910 Hz, 3.6 kHz and
 * 14 kHz (in milliHertz), and level 0 for a band not yet set.
 */
@Implements(Equalizer.class)
public class ShadowDeviceEqualizer extends ShadowEqualizer {
    private static final int[] CENTER_FREQ = { 60000, 230000, 910000, 3600000, 14000000 };

    @Override
    protected Optional<ByteBuffer> getDefaultParameter(ByteBuffer parameter) {
        if (parameter.equals(ints(Equalizer.PARAM_LEVEL_RANGE))) {
            return Optional.of(shorts(-1500, 1500));
        }
        for (int band = 0; band < CENTER_FREQ.length; band++) {
            if (parameter.equals(ints(Equalizer.PARAM_CENTER_FREQ, band))) {
                return Optional.of(ints(CENTER_FREQ[band]));
            }
            if (parameter.equals(ints(Equalizer.PARAM_BAND_LEVEL, band))) {
                return Optional.of(shorts(0));
            }
        }
        return super.getDefaultParameter(parameter);
    }

    private static ByteBuffer ints(int... values) {
        ByteBuffer buffer = ByteBuffer.allocate(4 * values.length).order(ByteOrder.nativeOrder());
        for (int value : values) {
            buffer.putInt(value);
        }
        return (ByteBuffer) buffer.rewind();
    }

    private static ByteBuffer shorts(int... values) {
        ByteBuffer buffer = ByteBuffer.allocate(2 * values.length).order(ByteOrder.nativeOrder());
        for (int value : values) {
            buffer.putShort((short) value);
        }
        return (ByteBuffer) buffer.rewind();
    }
}
