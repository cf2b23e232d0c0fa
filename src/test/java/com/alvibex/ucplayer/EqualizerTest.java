package com.alvibex.ucplayer;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.alvibex.ucplayer.MainScreenTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class EqualizerTest extends AppCase {
    @Test
    public void picksPresetsMovesBandsEffectsAndVolumeAndSwitchesOff() throws Exception {
        library();
        PhotoPlayerMainActivity main = start(PhotoPlayerMainActivity.class, new Intent(Intent.ACTION_MAIN));
        main.findViewById(R.id.main_eq).performClick();
        idle(600);
        PlayerEqualizerActivity eq = start(PlayerEqualizerActivity.class, shadowOf(main).getNextStartedActivity());
        assertEquals("Normal", text(eq, R.id.eq_title_equalizer_list_name));
        assertBands(eq, "60Hz 3DB", "230Hz -2DB", "910Hz 0DB", "3600Hz 1DB", "14000Hz 9DB");
        assertEquals(Arrays.asList(18.0, 13.0, 15.0, 16.0, 24.0), graph(eq));

        eq.findViewById(R.id.eq_title_equalizer_list_name).performClick();
        assertEquals(View.VISIBLE, eq.findViewById(R.id.eq_title_list).getVisibility());
        row(eq, "Rock").performClick();
        idle(100);
        assertEquals(View.GONE, eq.findViewById(R.id.eq_title_list).getVisibility());
        assertEquals("Rock", text(eq, R.id.eq_title_equalizer_list_name));
        assertBands(eq, "60Hz 10DB", "230Hz 1DB", "910Hz 1DB", "3600Hz 3DB", "14000Hz 11DB");
        assertEquals(Arrays.asList(25.0, 16.0, 16.0, 18.0, 26.0), graph(eq));
        assertEquals(1100, ((Equalizer) effect(eq, "equalizer")).getBandLevel((short) 4));
        assertEquals("22%", text(eq, R.id.equalizer_bass_tv));

        // the top of the first slider: +15 dB, and the levels become the custom preset
        SeekBar slider = band(eq, 0).findViewById(R.id.equalizer_mySeekBar);
        tap(slider, slider.getWidth(), slider.getHeight() / 2f);
        assertEquals("Custom", text(eq, R.id.eq_title_equalizer_list_name));
        assertBands(eq, "60Hz 15DB", "230Hz 1DB", "910Hz 1DB", "3600Hz 3DB", "14000Hz 11DB");
        assertEquals(30.0, graph(eq).get(0));
        assertEquals(1500, ((Equalizer) effect(eq, "equalizer")).getBandLevel((short) 0));
        assertEquals(0, prefs().getInt("index", -1));
        assertTrue(prefs().getString("equalizerlist", "").contains("\"levels\":[1500,100,100,300,1100],\"name\":\"Custom\""));

        // the tops of the bass and surround arcs: 50 %
        for (int id : new int[] { R.id.equalizer_bass, R.id.equalizer_virtual }) {
            View arc = eq.findViewById(id);
            tap(arc, arc.getWidth() / 2f, 0);
        }
        assertEquals("50%", text(eq, R.id.equalizer_bass_tv));
        assertEquals("50%", text(eq, R.id.equalizer_virtual_tv));
        assertEquals(500, ((BassBoost) effect(eq, "bassBoost")).getRoundedStrength());
        assertEquals(500, ((Virtualizer) effect(eq, "virtualizer")).getRoundedStrength());

        // the volume slider sets the music stream; a change from the keys moves the slider
        AudioManager audio = (AudioManager) eq.getSystemService(Context.AUDIO_SERVICE);
        SeekBar volume = eq.findViewById(R.id.eq_volume);
        tap(volume, volume.getWidth(), volume.getHeight() / 2f);
        assertEquals(15, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals("100 %", text(eq, R.id.eq_volume_tv));
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        eq.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION"));
        idle(0);
        assertEquals(3, volume.getProgress());
        assertEquals("20 %", text(eq, R.id.eq_volume_tv));

        // the switch turns every effect off, and the next service start applies none
        eq.findViewById(R.id.eq_title_switch).performClick();
        assertEquals(View.VISIBLE, eq.findViewById(R.id.eq_bg).getVisibility());
        assertFalse(prefs().getBoolean("eqoff", true));
        assertFalse(((Equalizer) effect(eq, "equalizer")).getEnabled());
        assertFalse(((BassBoost) effect(eq, "bassBoost")).getEnabled());
        assertNull(ReflectionHelpers.getField(ServiceHost.start().controller, "equalizer"));
        eq.findViewById(R.id.eq_title_switch).performClick();
        assertEquals(View.GONE, eq.findViewById(R.id.eq_bg).getVisibility());
        assertTrue(((Equalizer) effect(eq, "equalizer")).getEnabled());
    }

    @Test
    public void aSavedPresetKeepsItsLevelsAndComesBackAfterARestart() throws Exception {
        library();
        PlayerEqualizerActivity eq = start(PlayerEqualizerActivity.class, new Intent());
        SeekBar slider = band(eq, 0).findViewById(R.id.equalizer_mySeekBar);
        tap(slider, slider.getWidth(), slider.getHeight() / 2f);
        eq.findViewById(R.id.eq_title_save).performClick();
        answer("Mine", AlertDialog.BUTTON_POSITIVE);
        assertEquals("Mine", text(eq, R.id.eq_title_equalizer_list_name));
        assertEquals(13, prefs().getInt("index", -1));

        // further edits go to the custom preset, not into the saved one
        slider = band(eq, 1).findViewById(R.id.equalizer_mySeekBar);
        tap(slider, 0, slider.getHeight() / 2f);
        assertEquals("Custom", text(eq, R.id.eq_title_equalizer_list_name));
        assertBands(eq, "60Hz 15DB", "230Hz -15DB", "910Hz 0DB", "3600Hz 1DB", "14000Hz 9DB");
        row(eq, "Mine").performClick();
        idle(100);
        assertBands(eq, "60Hz 15DB", "230Hz -2DB", "910Hz 0DB", "3600Hz 1DB", "14000Hz 9DB");
        eq.finish();
        idle(0);

        // after a restart the service applies the saved preset and the screen shows it
        Equalizer applied = ReflectionHelpers.getField(ServiceHost.start().controller, "equalizer");
        assertEquals(1500, applied.getBandLevel((short) 0));
        assertEquals(-200, applied.getBandLevel((short) 1));
        eq = start(PlayerEqualizerActivity.class, new Intent());
        assertEquals("Mine", text(eq, R.id.eq_title_equalizer_list_name));
        assertBands(eq, "60Hz 15DB", "230Hz -2DB", "910Hz 0DB", "3600Hz 1DB", "14000Hz 9DB");
    }

    @Test
    public void renameAndDeleteKeepTheIndexOnAPresetAndAnEmptyNameIsRefused() throws Exception {
        PlayerEqualizerActivity eq = start(PlayerEqualizerActivity.class, new Intent());
        eq.findViewById(R.id.eq_title_save).performClick();
        answer(" ", AlertDialog.BUTTON_POSITIVE);
        assertEquals("Please enter a name", ShadowToast.getTextOfLatestToast());
        assertEquals(13, list(eq).getAdapter().getItemCount());

        // rename the selected preset: an empty name is refused, a name is shown and kept
        menu(eq, "Normal", 0);
        answer("", AlertDialog.BUTTON_POSITIVE);
        assertEquals("Normal", text(eq, R.id.eq_title_equalizer_list_name));
        menu(eq, "Normal", 0);
        answer("Plain", AlertDialog.BUTTON_POSITIVE);
        assertEquals("Plain", text(eq, R.id.eq_title_equalizer_list_name));
        assertTrue(prefs().getString("equalizerlist", "").contains("\"name\":\"Plain\""));

        // deleting a preset above the selected one keeps the selection on it
        menu(eq, "Custom", 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);
        assertEquals(0, prefs().getInt("index", -1));
        assertEquals("Plain", text(eq, R.id.eq_title_equalizer_list_name));
        assertEquals(12, list(eq).getAdapter().getItemCount());

        // deleting the selected last preset moves the selection to the new last one
        row(eq, "Bass").performClick();
        idle(100);
        menu(eq, "Bass", 1);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(100);
        assertEquals(10, prefs().getInt("index", -1));
        assertEquals("Jazz", text(eq, R.id.eq_title_equalizer_list_name));
        assertBands(eq, "60Hz 5DB", "230Hz -2DB", "910Hz 9DB", "3600Hz 2DB", "14000Hz 9DB");
    }

    private static SharedPreferences prefs() {
        Context app = RuntimeEnvironment.getApplication();
        return app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);
    }

    /** The screen's effect of that name (what a person would hear). */
    private static Object effect(PlayerEqualizerActivity eq, String name) {
        return ReflectionHelpers.getField(ReflectionHelpers.getField(eq, "controller"), name);
    }

    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(0);
    }

    private static View band(PlayerEqualizerActivity eq, int index) {
        return ((RecyclerView) eq.findViewById(R.id.equalizer_rc)).getChildAt(index);
    }

    private static void assertBands(PlayerEqualizerActivity eq, String... bands) {
        idle(100);
        String[] shown = new String[bands.length];
        for (int i = 0; i < bands.length; i++) {
            shown[i] = ((TextView) band(eq, i).findViewById(R.id.equalizer_hz)).getText() + " "
                    + ((TextView) band(eq, i).findViewById(R.id.equalizer_curpos)).getText();
        }
        assertEquals(Arrays.asList(bands), Arrays.asList(shown));
    }

    private static java.util.List graph(PlayerEqualizerActivity eq) {
        return ((LineGraphicView) eq.findViewById(R.id.equalizer_eq_linegraphic)).data;
    }

    private static RecyclerView list(PlayerEqualizerActivity eq) {
        return eq.findViewById(R.id.eq_title_equalizer_list);
    }

    /** Opens the preset list and finds the row of that name. */
    private static View row(PlayerEqualizerActivity eq, String name) {
        eq.findViewById(R.id.eq_title_equalizer_list_name).performClick();
        RecyclerView list = list(eq);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            idle(0);
            for (int j = 0; j < list.getChildCount(); j++) {
                View row = list.getChildAt(j);
                if (name.equals(((TextView) row.findViewById(R.id.preset_item_name)).getText().toString())) {
                    return row;
                }
            }
        }
        throw new AssertionError("no preset " + name);
    }

    /** Long tap on a preset, then item 0 (rename) or 1 (delete) of its menu. */
    private static void menu(PlayerEqualizerActivity eq, String name, int item) {
        row(eq, name).performLongClick();
        idle(0);
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        menu.getListView().performItemClick(null, item, item);
        idle(0);
    }

    /** Types the text into the latest dialog's box and presses the button. */
    private static void answer(String text, int button) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        editText(dialog.getWindow().getDecorView()).setText(text);
        dialog.getButton(button).performClick();
        idle(100);
    }

    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
