/*
 * Drives the equalizer screen through its views and checks the result in three places: the texts
 * and graph it shows, the SharedPreferences it writes, and the Equalizer, BassBoost and
 * Virtualizer objects read by reflection from its controller field. Each test starts an activity,
 * acts through the private helpers that tap, slide, open the preset list and answer dialogs, and
 * then reads state back. The helpers end with an idle call so that work posted by a click is done
 * before the asserts. The effect tests rely on Android's rule that a released AudioEffect throws
 * IllegalStateException from getEnabled.
 */
package com.alvibex.ucplayer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.BassBoost;
import android.media.audiofx.Equalizer;
import android.media.audiofx.Virtualizer;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alvibex.ucplayer.activity.PhotoPlayerMainActivity;
import com.alvibex.ucplayer.equalizer.PlayerEqualizerActivity;
import com.alvibex.ucplayer.host.ServiceHost;
import com.alvibex.ucplayer.view.LineGraphicView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import static com.alvibex.ucplayer.MainScreenTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EqualizerTest extends AppCase {
    /**
     * Resource id of the title text that shows the selected preset's name; the row helper also
     * clicks this view to open the preset list.
     */
    private static final int NAME = R.id.eq_title_equalizer_list_name;

    /**
     * Follows one session from the main screen: the first preset shown, a chosen preset, a custom
     * edit, the two round effects, the volume slider and the on/off switch.
     */
    @Test
    public void presetsBandsGraphEffectsVolumeAndSwitch() throws Exception {
        PhotoPlayerMainActivity main = start(PhotoPlayerMainActivity.class, new Intent(Intent.ACTION_MAIN));
        main.findViewById(R.id.main_eq).performClick();
        idle(600);
        // The main screen's equalizer button only records an intent, so the test starts the
        // equalizer screen from that intent itself.
        PlayerEqualizerActivity eq = start(PlayerEqualizerActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals("Normal", text(eq, NAME));
        assertBands(eq, "60Hz 3DB", "230Hz -2DB", "910Hz 0DB", "3600Hz 1DB", "14000Hz 9DB");
        // The graph holds each band's dB plus 15, so the -15..+15 range maps to 0..30: 3 dB gives
        // 18.0, -2 gives 13.0 and 9 gives 24.0.
        assertEquals(Arrays.asList(18.0, 13.0, 15.0, 16.0, 24.0), graph(eq));

        pick(eq, "Rock");
        // Picking a preset closes the list again.
        assertEquals(View.GONE, eq.findViewById(R.id.eq_title_list).getVisibility());
        assertEquals("Rock", text(eq, NAME));
        assertBands(eq, "60Hz 10DB", "230Hz 1DB", "910Hz 1DB", "3600Hz 3DB", "14000Hz 11DB");
        assertEquals(25.0, graph(eq).get(0));
        // Band levels are in millibels: 11 dB on the 14000 Hz band is 1100.
        assertEquals(1100, equalizer(eq).getBandLevel((short) 4));

        // a slider moved: the levels become the custom preset
        slide(eq, 0, true);
        // Tapping band 0 at its right end puts it at +15 dB, so the graph shows 15 + 15 = 30 and
        // the level is 1500 millibels; the other four bands keep Rock's values.
        assertEquals("Custom", text(eq, NAME));
        assertBands(eq, "60Hz 15DB", "230Hz 1DB", "910Hz 1DB", "3600Hz 3DB", "14000Hz 11DB");
        assertEquals(30.0, graph(eq).get(0));
        assertEquals(1500, equalizer(eq).getBandLevel((short) 0));
        // The substring check requires the stored JSON to list levels before name, with the same
        // millibel values the Equalizer now holds.
        assertTrue(prefs().getString("equalizerlist", "").contains("\"levels\":[1500,100,100,300,1100],\"name\":\"Custom\""));

        for (int id : new int[] { R.id.equalizer_bass, R.id.equalizer_virtual }) {
            tap(eq.findViewById(id), eq.findViewById(id).getWidth() / 2f, 0); // the top of the arc: 50 %
        }
        // A tap at the arc's top gives 50 %, which the effect objects hold as a strength of 500 on
        // their 0..1000 scale.
        assertEquals("50%", text(eq, R.id.equalizer_bass_tv));
        assertEquals("50%", text(eq, R.id.equalizer_virtual_tv));
        assertEquals(500, ((BassBoost) effect(eq, "bassBoost")).getRoundedStrength());
        assertEquals(500, ((Virtualizer) effect(eq, "virtualizer")).getRoundedStrength());

        // the volume slider sets the music stream; a change from the keys moves the slider
        AudioManager audio = (AudioManager) eq.getSystemService(Context.AUDIO_SERVICE);
        SeekBar volume = eq.findViewById(R.id.eq_volume);
        // Tapping the right end sets the slider to its maximum; the music stream then reads 15 and
        // the label 100 %.
        tap(volume, volume.getWidth(), volume.getHeight() / 2f);
        assertEquals(15, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals("100 %", text(eq, R.id.eq_volume_tv));
        // The stream is changed without the screen, and the volume-changed broadcast is what makes
        // the screen refresh: 3 of 15 shows as 20 %.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        eq.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION"));
        idle(0);
        assertEquals(3, volume.getProgress());
        assertEquals("20 %", text(eq, R.id.eq_volume_tv));

        // off: every effect off, and the next service start applies none; on again
        eq.findViewById(R.id.eq_title_switch).performClick();
        // The eq_bg view appears while the equalizer is off.
        assertEquals(View.VISIBLE, eq.findViewById(R.id.eq_bg).getVisibility());
        // The default true makes this fail if the key was never written; switching off stores
        // false.
        assertFalse(prefs().getBoolean("eqoff", true));
        assertFalse(equalizer(eq).getEnabled());
        // A fresh service start builds no Equalizer while the switch is off.
        assertNull(ReflectionHelpers.getField(ServiceHost.start().controller, "equalizer"));
        eq.findViewById(R.id.eq_title_switch).performClick();
        assertEquals(View.GONE, eq.findViewById(R.id.eq_bg).getVisibility());
        assertTrue(equalizer(eq).getEnabled());
    }

    /**
     * Saving, editing after a save, and reloading the saved preset after a restart.
     */
    @Test
    public void aSavedPresetKeepsItsLevelsAndComesBackAfterARestart() throws Exception {
        PlayerEqualizerActivity eq = start(PlayerEqualizerActivity.class, new Intent());
        slide(eq, 0, true);
        // Save opens a name dialog; the list holds 13 presets before this, so Mine becomes the
        // fourteenth and the stored index is 13.
        eq.findViewById(R.id.eq_title_save).performClick();
        answer("Mine");
        assertEquals("Mine", text(eq, NAME));
        assertEquals(13, prefs().getInt("index", -1));

        // a later edit goes to the custom preset, not into the saved one
        slide(eq, 1, false);
        // Band 1 tapped at its left end goes to -15 dB; band 0 stays at +15 from before the save
        // and the rest keep Normal's values.
        assertEquals("Custom", text(eq, NAME));
        assertBands(eq, "60Hz 15DB", "230Hz -15DB", "910Hz 0DB", "3600Hz 1DB", "14000Hz 9DB");
        pick(eq, "Mine");
        // Picking Mine restores its stored levels, so band 1 is back at -2 dB: the edit did not
        // reach the saved preset.
        assertBands(eq, "60Hz 15DB", "230Hz -2DB", "910Hz 0DB", "3600Hz 1DB", "14000Hz 9DB");

        // after a restart the service applies the saved preset and the screen shows it
        Equalizer applied = ReflectionHelpers.getField(ServiceHost.start().controller, "equalizer");
        // Reads the Equalizer the service built on start; -2 dB arrives as -200 millibels.
        assertEquals(1500, applied.getBandLevel((short) 0));
        assertEquals(-200, applied.getBandLevel((short) 1));
        // A new screen instance reads the stored index and shows Mine.
        eq = start(PlayerEqualizerActivity.class, new Intent());
        assertEquals("Mine", text(eq, NAME));
        assertBands(eq, "60Hz 15DB", "230Hz -2DB", "910Hz 0DB", "3600Hz 1DB", "14000Hz 9DB");
    }

    /**
     * Covers the empty-name refusal in both the save and the rename dialog, and how a delete moves
     * the stored index.
     */
    @Test
    public void renameAndDeleteKeepTheIndexOnAPresetAndAnEmptyNameIsRefused() throws Exception {
        PlayerEqualizerActivity eq = start(PlayerEqualizerActivity.class, new Intent());
        eq.findViewById(R.id.eq_title_save).performClick();
        // A name of only a space is refused like an empty one, and nothing is added: the list
        // still has 13 rows.
        answer(" ");
        assertEquals("Please enter a name", ShadowToast.getTextOfLatestToast());
        RecyclerView list = eq.findViewById(R.id.eq_title_equalizer_list);
        assertEquals(13, list.getAdapter().getItemCount());

        // Clearing the toasts keeps the next toast check from passing on the one left by the save
        // dialog.
        ShadowToast.reset();
        // Item 0 of the long-tap menu renames; an empty name gives the same toast.
        menu(eq, "Normal", 0);
        answer("");
        assertEquals("Please enter a name", ShadowToast.getTextOfLatestToast());
        menu(eq, "Normal", 0);
        answer("Plain");
        assertEquals("Plain", text(eq, NAME));
        assertTrue(prefs().getString("equalizerlist", "").contains("\"name\":\"Plain\""));

        // deleting a preset above the selected one keeps the selection on it
        menu(eq, "Custom", 1);
        // Item 1 deletes; answer(null) types nothing and only presses the positive button. The
        // stored index stays 0 and the list drops to 12 rows.
        answer(null);
        assertEquals(0, prefs().getInt("index", -1));
        assertEquals("Plain", text(eq, NAME));
        assertEquals(12, list.getAdapter().getItemCount());

        // deleting the selected last one moves the selection to the new last one
        pick(eq, "Bass");
        // Bass is the last of 12 rows, at index 11; deleting it leaves 11 rows, so the index
        // becomes 10 and Jazz, now last, is applied and shown.
        menu(eq, "Bass", 1);
        answer(null);
        assertEquals(10, prefs().getInt("index", -1));
        assertEquals("Jazz", text(eq, NAME));
        assertBands(eq, "60Hz 5DB", "230Hz -2DB", "910Hz 9DB", "3600Hz 2DB", "14000Hz 9DB");
    }

    /**
     * Checks that the screen releases effects both when a preset replaces them and when it is
     * destroyed.
     */
    @Test
    public void effectsThatAPresetReplacesOrTheClosedScreenLeavesAreReleased() throws Exception {
        // buildActivity keeps the controller, so the lifecycle can be driven to destroy at the
        // end.
        ActivityController<PlayerEqualizerActivity> screen = Robolectric.buildActivity(PlayerEqualizerActivity.class,
                new Intent()).setup();
        idle(1000);
        AudioEffect bass = (AudioEffect) effect(screen.get(), "bassBoost");
        AudioEffect virtualizer = (AudioEffect) effect(screen.get(), "virtualizer");
        pick(screen.get(), "Rock");
        // After Rock is picked, the earlier BassBoost and Virtualizer throw IllegalStateException,
        // which an AudioEffect does once released.
        assertThrows(IllegalStateException.class, bass::getEnabled);
        assertThrows(IllegalStateException.class, virtualizer::getEnabled);
        // The fields are read again after the pick, so these are the effects the screen holds when
        // it is destroyed.
        AudioEffect[] left = { equalizer(screen.get()), (AudioEffect) effect(screen.get(), "bassBoost"),
                (AudioEffect) effect(screen.get(), "virtualizer") };
        screen.pause().stop().destroy();
        for (AudioEffect effect : left) {
            assertThrows(IllegalStateException.class, effect::getEnabled);
        }
    }

    /**
     * The preferences file named after the package, where the screen writes the presets, the index
     * and eqoff.
     */
    private static SharedPreferences prefs() {
        Context app = RuntimeEnvironment.getApplication();
        return app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);
    }

    /** The screen's effect of that name: what a person would hear. */
    private static Object effect(PlayerEqualizerActivity eq, String name) {
        // Two reflective reads: the activity's private controller field, then the named field on
        // that controller.
        return ReflectionHelpers.getField(ReflectionHelpers.getField(eq, "controller"), name);
    }

    private static Equalizer equalizer(PlayerEqualizerActivity eq) {
        return (Equalizer) effect(eq, "equalizer");
    }

    private static void tap(View view, float x, float y) {
        // Both events carry the same downTime, so the view takes them as one gesture; the up comes
        // 50 ms later at the same point.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(100);
    }

    private static View band(PlayerEqualizerActivity eq, int index) {
        // getChildAt counts laid-out rows, so the child index equals the band index only while
        // every band row is laid out.
        return ((RecyclerView) eq.findViewById(R.id.equalizer_rc)).getChildAt(index);
    }

    /** Taps a band's slider at its top (+15 dB) or bottom (-15 dB). */
    private static void slide(PlayerEqualizerActivity eq, int index, boolean top) {
        SeekBar slider = band(eq, index).findViewById(R.id.equalizer_mySeekBar);
        // x is the slider's full width for the top and 0 for the bottom; y is the vertical middle,
        // so the touch lands on the bar.
        tap(slider, top ? slider.getWidth() : 0, slider.getHeight() / 2f);
    }

    private static void assertBands(PlayerEqualizerActivity eq, String... bands) {
        // Waits first so the rows show the latest levels.
        idle(100);
        String[] shown = new String[bands.length];
        for (int i = 0; i < bands.length; i++) {
            // Each entry is the band's frequency label, a space and its level label, as in "60Hz
            // 3DB".
            shown[i] = ((TextView) band(eq, i).findViewById(R.id.equalizer_hz)).getText() + " "
                    + ((TextView) band(eq, i).findViewById(R.id.equalizer_curpos)).getText();
        }
        assertEquals(Arrays.asList(bands), Arrays.asList(shown));
    }

    private static java.util.List graph(PlayerEqualizerActivity eq) {
        // Reads the graph view's data field directly.
        return ((LineGraphicView) eq.findViewById(R.id.equalizer_eq_linegraphic)).data;
    }

    /** Opens the preset list by its name and finds the row of that preset. */
    private static View row(PlayerEqualizerActivity eq, String name) {
        // The assert catches a click on the name that did not open the list.
        eq.findViewById(NAME).performClick();
        assertEquals(View.VISIBLE, eq.findViewById(R.id.eq_title_list).getVisibility());
        RecyclerView list = eq.findViewById(R.id.eq_title_equalizer_list);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Scrolling first lays the row out, since findViewHolderForAdapterPosition returns
            // null for a position with no bound holder.
            list.scrollToPosition(i);
            idle(0);
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (name.contentEquals(((TextView) row.findViewById(R.id.preset_item_name)).getText())) {
                return row;
            }
        }
        // Names match only when exactly equal, so a renamed or deleted preset ends here.
        throw new AssertionError("no preset " + name);
    }

    private static void pick(PlayerEqualizerActivity eq, String name) {
        row(eq, name).performClick();
        idle(100);
    }

    /** Long tap on a preset, then item 0 (rename) or 1 (delete) of its menu. */
    private static void menu(PlayerEqualizerActivity eq, String name, int item) {
        // A long tap opens an AlertDialog whose list holds the menu items.
        row(eq, name).performLongClick();
        idle(0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, item, item);
        idle(0);
    }

    /** Types the text (if any) into the latest dialog's box and presses its positive button. */
    private static void answer(String text) {
        // Works on whichever dialog opened last, so it must follow the call that opened it.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        if (text != null) {
            editText(dialog.getWindow().getDecorView()).setText(text);
        }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);
    }

    private static EditText editText(View view) {
        // Depth-first: children are searched before the view itself and the first EditText found
        // wins; for a view that is not a ViewGroup the loop does not run.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return view instanceof EditText ? (EditText) view : null;
    }
}
