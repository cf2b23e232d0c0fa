/*
 * Paints a background ImageView according to the stored skin flags. applySkin picks one static
 * mode in a fixed order: night (black), then custom color, then the bundled asset picture, then
 * the custom picture file. Separately, it starts the color fade loop when "skinfade" has just
 * turned on. The fade runs in FadeHandler, which reads fadeEnabled, colors, previousIndex and
 * nextIndex from this object. applySkin must therefore be called after each preference change for
 * the loop to start or stop.
 */
package com.alvibex.ucplayer.settings;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.alvibex.ucplayer.activity.PhotoPlayerMainActivity;

@SuppressLint("NewApi")
public class SkinBackground {

    /**
     * The no-argument Handler binds to the Looper of the thread that builds this object, so the
     * object must be created on a thread that has one, normally the main thread.
     */
    Handler fadeHandler = new FadeHandler(this);
    String tag = "BackgroundColorAnim--";
    ImageView imageView;
    Context context;
    /**
     * Last "skinfade" value seen by applySkin. FadeHandler reposts only while it is true, and
     * applySkin compares against it to detect a change from false to true.
     */
    boolean fadeEnabled;
    SharedPreferences prefs;
    Animator animator;
    /**
     * Fade palette. FadeHandler picks indices 0 to 4 from it, so it must keep at least five
     * entries.
     */
    public int[] colors = {
            0xFF0000FF, // blue
            0xFF00FF00, // green
            0xFFFF0000, // red
            0xFFFFFF00, // yellow
            0xFF888888 // gray
    };
    /**
     * Palette indices the next fade starts from and ends on; FadeHandler advances them after each
     * animation.
     */
    int previousIndex;
    int nextIndex;

    /***************************
     * MaIn Methods
     ***************************/
    public SkinBackground(ImageView imageView, Context context, SharedPreferences prefs) {
        this.imageView = imageView;
        this.context = context;
        this.prefs = prefs;
    }

    public void applySkin() {
        if (prefs.getBoolean("night", false)) {
            // Removing pending fade messages stops the loop from repainting over the black
            // background.
            fadeHandler.removeCallbacksAndMessages(null);
            Glide.clear(imageView);
            if (animator != null) {
                animator.cancel();
            }
            imageView.clearAnimation();
            imageView.setBackgroundColor(Color.BLACK);

        } else if (prefs.getBoolean("myskincoloropen", false)) {
            // Unlike night mode, this branch does not remove pending fade messages. The loop ends
            // only when "skinfade" is false and fadeEnabled drops.
            Glide.clear(imageView);
            if (animator != null) {
                animator.cancel();
            }
            imageView.clearAnimation();
            imageView.setBackgroundColor(prefs.getInt("myskincolor", 0XFFF44336));
        } else if (prefs.getBoolean("skinpicopen", false)) {
            try {
                Glide.with(context.getApplicationContext()).load("file:///android_asset/" + PhotoPlayerMainActivity.backgroundNames[prefs.getInt("myskin", 0)] + ".jpg").centerCrop().into(imageView);
            } catch (Exception e) {
            }
        } else if (prefs.getBoolean("skinpiccustomopen", false)) {
            try {
                // Loads the path saved under "skinpiccustom"; any exception thrown while starting
                // the load is swallowed.
                Glide.with(context.getApplicationContext()).load(prefs.getString("skinpiccustom", "")).centerCrop().into(imageView);
            } catch (Exception e) {
            }
        }
        // The fade restarts only on a change from false to true, so repeated calls while it is
        // running do not queue a second loop.
        if (fadeEnabled != prefs.getBoolean("skinfade", true)) {
            if (prefs.getBoolean("skinfade", true)) {
                fadeHandler.removeCallbacksAndMessages(null);
                if (animator != null) {
                    animator.cancel();
                }
                Glide.clear(imageView);
                nextIndex = (int) (Math.random() * 5.0);
                // The first tick fades between equal colors; for example, with both indexes at 3,
                // colors[3] fades to colors[3], and only then is a random next index drawn.
                previousIndex = nextIndex;
                fadeHandler.sendEmptyMessage(0);
            }
        }
        // Stored after the comparison. When it becomes false, the running loop sees this on its
        // next message and stops reposting.
        fadeEnabled = prefs.getBoolean("skinfade", true);
    }
}
