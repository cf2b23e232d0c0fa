/*
 * Lets the image picker load its images with Glide, for a settings activity passed in at
 * construction.
 */
package com.alvibex.ucplayer.settings;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.alvibex.ucplayer.imagepicker.loader.ImageLoader;

public class GlideImageLoader implements ImageLoader {
    final PlayerSettingActivity activity;

    public GlideImageLoader(PlayerSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // Uses the settings activity's application context, not the activity argument. width and
        // height are ignored, so Glide sizes the image from the ImageView.
        Glide.with(this.activity.getApplicationContext()).load(path).into(imageView);
    }
}
