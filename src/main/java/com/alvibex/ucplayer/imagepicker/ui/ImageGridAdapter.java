/*
 * Adapts ImageGridActivity.paths to grid cells: the count, items and ids come straight from that
 * list. Each cell is an ImageView filled by the static ImageGridActivity.imageLoader. The item
 * click sets RESULT_OK with the chosen path and finishes the activity.
 */
package com.alvibex.ucplayer.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.alvibex.ucplayer.R;

/**
 * One cell per picture path, drawn through the picker's ImageLoader; a tap hands the path back.
 */
class ImageGridAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    final ImageGridActivity activity;

    ImageGridAdapter(ImageGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.paths.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.paths.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, since paths does not change after onCreate.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as it is; the cast relies on image_grid_item's root being an
        // ImageView.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = (ImageView) LayoutInflater.from(activity).inflate(R.layout.image_grid_item, parent, false);
        }
        // The layout height is used for both sides, so cells load square. For example, a height of
        // 120 px asks the loader for 120 by 120.
        int size = imageView.getLayoutParams().height;
        ImageGridActivity.imageLoader.displayImage(activity, (String) activity.paths.get(position), imageView, size, size);
        return imageView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The extra key "path" is the one PlayerSettingActivity.onActivityResult reads back.
        activity.setResult(Activity.RESULT_OK, new Intent().putExtra("path", (String) activity.paths.get(position)));
        activity.finish();
    }
}
