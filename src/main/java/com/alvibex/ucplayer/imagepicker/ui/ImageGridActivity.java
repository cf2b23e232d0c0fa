/*
 * Builds the list of picture paths once, in onCreate, by querying MediaStore's external images for
 * their DATA column. It then gives the grid an ImageGridAdapter that serves as both the adapter
 * and the item click listener. The adapter reads paths and the static imageLoader from this
 * activity, so imageLoader has to be set before the grid draws.
 */
package com.alvibex.ucplayer.imagepicker.ui;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.widget.GridView;

import com.alvibex.ucplayer.R;
import com.alvibex.ucplayer.core.PlayerApplication;
import com.alvibex.ucplayer.imagepicker.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the device's pictures; a tap returns that picture's path as the result under "path".
 */
public class ImageGridActivity extends AppCompatActivity {
    /**
     * Set by the screen that opens the picker, before it starts it.
     */
    public static ImageLoader imageLoader;
    List paths = new ArrayList();
    GridView grid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_grid);
        getSupportActionBar().hide();
        PlayerApplication.getInstance().addActivity(this);
        // Only the DATA column is requested, so column 0 of each row is the file path. No
        // selection or sort order is given.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        // A null cursor leaves paths empty and the grid blank.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                paths.add(cursor.getString(0));
            }
            cursor.close();
        }
        grid = findViewById(R.id.image_grid);
        ImageGridAdapter adapter = new ImageGridAdapter(this);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(adapter);
    }
}
