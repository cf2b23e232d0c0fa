/*
 * Checks the settings screen's background choices by drawing the views and reading the pixel in
 * their middle: fade, night, a picked colour, a bundled picture and one of the person's own
 * pictures. It also checks that night mode reaches the main and player screens, and that the theme
 * chooser sets the player's layout. Pictures load on Glide's threads, so assertShows polls the
 * drawn colour for up to five seconds and allows a small error per channel. The second test hands
 * the picker's result back to the settings screen by hand, and pauses and resumes the settings
 * screen around each screen it opens.
 */
package com.alvibex.ucplayer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.GridView;

import com.alvibex.ucplayer.activity.PhotoPlayerMainActivity;
import com.alvibex.ucplayer.imagepicker.ui.ImageGridActivity;
import com.alvibex.ucplayer.settings.PlayerSettingActivity;
import com.alvibex.ucplayer.settings.PlayerSettingPicActivity;
import com.alvibex.ucplayer.settings.PlayerSettingThemActivity;
import com.alvibex.ucplayer.theme.PlayerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Drawn for real, to read the colour a person sees in the middle of a background. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest extends AppCase {
    @Test
    public void fadeNightAndColourShowOnTheSettingsMainAndPlayerScreens() throws Exception {
        library();
        ActivityController<PhotoPlayerMainActivity> main = open(PhotoPlayerMainActivity.class, new Intent(Intent.ACTION_MAIN));
        main.get().findViewById(R.id.main_title_setting).performClick();
        // Tapping settings first shows the loading overlay; it hides again within 600 ms of idle,
        // and only then is the settings screen's intent read.
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.loding_rl).getVisibility());
        idle(600);
        assertEquals(View.GONE, main.get().findViewById(R.id.loding_rl).getVisibility());
        PlayerSettingActivity settings = open(PlayerSettingActivity.class, shadowOf(main.get()).getNextStartedActivity()).get();
        main.pause().stop();
        // Idles while the main screen is stopped, so the settings screen's fade gets under way.
        idle(2000);
        assertTrue(checked(settings, R.id.setting_fade_cb));
        // Fade is the default; its background is drawn in one of these five colours at a time, so
        // any of them passes.
        assertTrue(Arrays.asList(0xFF0000FF, 0xFF00FF00, 0xFFFF0000, 0xFFFFFF00, 0xFF888888).contains(drawn(settings.findViewById(R.id.setting_bg))));

        // Night mode turns fade off and draws black, and the choice also holds on the main screen
        // once it resumes and on a newly started player screen.
        settings.findViewById(R.id.setting_night).performClick();
        assertTrue(checked(settings, R.id.setting_night_cb));
        assertFalse(checked(settings, R.id.setting_fade_cb));
        assertShows(Color.BLACK, settings, R.id.setting_bg);
        main.restart().resume();
        assertShows(Color.BLACK, main.get(), R.id.main_bg);
        assertShows(Color.BLACK, start(PlayerActivity.class, new Intent()), R.id.play_skin_bg);

        settings.findViewById(R.id.setting_color).performClick();
        settings.findViewById(R.id.setting_color_pick).performClick();
        idle(100);
        Dialog chooser = ShadowDialog.getLatestDialog();
        ((GridView) chooser.findViewById(com.afollestad.materialdialogs.commons.R.id.md_grid)).getChildAt(1).performClick();
        chooser.findViewById(com.afollestad.materialdialogs.R.id.md_buttonDefaultPositive).performClick();
        idle(100);
        assertShows(0xFFE91E63, settings, R.id.setting_bg);
    }

    @Test
    public void bundledAndOwnPicturesAndTheThemeChooser() throws Exception {
        ActivityController<PlayerSettingActivity> controller = open(PlayerSettingActivity.class, new Intent());
        PlayerSettingActivity settings = controller.get();
        settings.findViewById(R.id.setting_pic).performClick();
        // The bundled picture option switches fade off and starts at the first picture, bg1.
        assertTrue(checked(settings, R.id.setting_pic_cb));
        assertFalse(checked(settings, R.id.setting_fade_cb));
        assertShows(picture("bg1"), settings, R.id.setting_bg);

        // the picker: the third picture
        settings.findViewById(R.id.setting_pic_choose).performClick();
        // The settings screen is paused while the picker covers it and resumed afterwards, so it
        // reloads the choice: the third row gives bg3.
        controller.pause();
        PlayerSettingPicActivity pictures = start(PlayerSettingPicActivity.class, shadowOf(settings).getNextStartedActivity());
        ((RecyclerView) pictures.findViewById(R.id.setting_pic_list)).getChildAt(2).performClick();
        pictures.findViewById(R.id.setting_pic_back).performClick();
        controller.resume();
        assertShows(picture("bg3"), settings, R.id.setting_bg);

        // a picture of one's own, from the device's pictures
        File own = new File(Environment.getExternalStorageDirectory(), "own.png");
        // A 40 by 60 PNG of one colour, added to the media store with scanFile so that the image
        // picker has it to list.
        Bitmap bitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF336699);
        try (FileOutputStream out = new FileOutputStream(own)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MediaScannerConnection.scanFile(RuntimeEnvironment.getApplication(), new String[] { own.getPath() }, null, null);
        settings.findViewById(R.id.setting_custom_pic).performClick();
        ShadowActivity.IntentForResult request = shadowOf(settings).getNextStartedActivityForResult();
        controller.pause();
        ImageGridActivity picker = start(ImageGridActivity.class, request.intent);
        GridView images = picker.findViewById(R.id.image_grid);
        images.performItemClick(images.getChildAt(0), 0, 0);
        // The result is handed back by hand, because the started picker is not linked to the
        // settings screen.
        shadowOf(settings).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        controller.resume();
        assertTrue(checked(settings, R.id.setting_custom_pic_cb));
        assertFalse(checked(settings, R.id.setting_pic_cb));
        // Choosing a picture of one's own unchecks the bundled one.
        assertShows(0xFF336699, settings, R.id.setting_bg);

        // the theme chooser: the player screen opens in the third theme
        settings.findViewById(R.id.setting_theme).performClick();
        PlayerSettingThemActivity themes = start(PlayerSettingThemActivity.class, shadowOf(settings).getNextStartedActivity());
        RecyclerView list = themes.findViewById(R.id.setting_them_list_list);
        // Scrolled so that the holder for row 2, the third theme, is laid out; that theme's layout
        // has paly_theme2_wheel_left.
        list.scrollToPosition(2);
        idle(100);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertTrue(themes.isFinishing());
        assertNotNull(start(PlayerActivity.class, new Intent()).findViewById(R.id.paly_theme2_wheel_left));
    }

    private static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        // setup() takes the activity from create through resume, and the second of idle lets its
        // posted work finish.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle(1000);
        return controller;
    }

    private static boolean checked(Activity activity, int id) {
        return ((CompoundButton) activity.findViewById(id)).isChecked();
    }

    /**
     * Waits (up to 5 s, as Glide loads on its own threads) for the view to show the colour, and asserts it;
     * each channel may be a few steps off, as Glide keeps a JPEG in 16 bits.
     */
    private static void assertShows(int colour, Activity activity, int id) throws InterruptedException {
        View view = activity.findViewById(id);
        for (int i = 0; i < 50 && !near(colour, drawn(view)); i++) {
            Thread.sleep(100);
        }
        // On failure, the message is the hex of the last colour drawn.
        assertTrue(Integer.toHexString(drawn(view)), near(colour, drawn(view)));
    }

    private static boolean near(int a, int b) {
        for (int shift = 0; shift < 32; shift += 8) {
            // Compares the four 8-bit channels one by one, each within 6: 0xFF336699 and
            // 0xFF35649A differ by 1, 2, 2 and 0 from blue up to alpha, so they count as near.
            if (Math.abs((a >> shift & 0xFF) - (b >> shift & 0xFF)) > 6) {
                return false;
            }
        }
        return true;
    }

    /** The colour of a bundled picture (each is of one colour). */
    private static int picture(String name) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(name + ".jpg")) {
            // Reads the corner pixel, which is enough because the whole picture is that colour.
            return BitmapFactory.decodeStream(in).getPixel(0, 0);
        }
    }

    /** The colour drawn in the middle of the view. */
    private static int drawn(View view) {
        idle(100);
        // The view must be laid out first, because a width or height of zero makes createBitmap
        // throw.
        Bitmap drawn = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        // Draws the view and its children into a bitmap of its own size and reads the centre
        // pixel, which is (20, 30) for a 40 by 60 view.
        return drawn.getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }
}
