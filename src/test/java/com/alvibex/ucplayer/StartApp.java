package com.alvibex.ucplayer;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvibex.ucplayer.activity.PhotoPlayerMainActivity;
import com.alvibex.ucplayer.host.MediaPlayerStandIn;
import com.alvibex.ucplayer.host.MediaStoreProvider;
import com.alvibex.ucplayer.host.ServiceHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: copies the audio files of -Dmusic=DIR into the emulated external
 * storage, scans them as a device's scanner does at boot, starts the main screen as the launcher
 * does, writes a screenshot to -Dshot=FILE and prints the texts on screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        MediaStoreProvider.setUp();
        MediaPlayerStandIn.install();
        ServiceHost.start();
        List<String> paths = new ArrayList<>();
        // The default is the working directory. listFiles gives null when the path is not a
        // directory, and that is treated below as no files.
        File[] files = new File(System.getProperty("music", ".")).listFiles();
        File music = new File(Environment.getExternalStorageDirectory(), "Music");
        music.mkdirs();
        for (File f : files == null ? new File[0] : files) {
            // Subfolders are skipped; only plain files in the folder itself are copied.
            if (f.isFile()) {
                File copy = new File(music, f.getName());
                // Without options, Files.copy throws FileAlreadyExistsException if a file of that
                // name is already in Music.
                Files.copy(f.toPath(), copy.toPath());
                paths.add(copy.getPath());
            }
        }
        MediaScannerConnection.scanFile(org.robolectric.RuntimeEnvironment.getApplication(),
                paths.toArray(new String[0]), null, null);
        // Runs what the scan posted to the main looper before the screen starts.
        shadowOf(Looper.getMainLooper()).idle();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // setup() drives create, start, resume and visible, so the views are laid out and have a
        // size.
        PhotoPlayerMainActivity activity = Robolectric.buildActivity(PhotoPlayerMainActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View root = activity.getWindow().getDecorView();
        // createBitmap throws for a zero width or height, so this relies on the layout having run.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A relative path is resolved against the working directory, so the printed path is a full
        // one.
        File shot = new File(System.getProperty("shot", "target/main.png")).getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(shot)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + shot);
        printTexts(root);
    }

    private static void printTexts(View view) {
        // An invisible or gone view hides its whole subtree, so the walk stops here.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Each line is "entry name: text", or only the text for a view with no id, for example
            // "main_sleep_tv: Sleep timer".
            System.out.println((view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId()) + ": ")
                    + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            // Depth first in child order, so the lines follow the view tree.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
