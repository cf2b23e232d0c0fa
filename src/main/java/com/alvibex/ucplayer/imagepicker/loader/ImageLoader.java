package com.alvibex.ucplayer.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

/**
 * Shows the picture at path in imageView; the picker grid uses it for every cell.
 */
public interface ImageLoader {
    /**
     * The grid passes its cell's layout height as both width and height.
     */
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
