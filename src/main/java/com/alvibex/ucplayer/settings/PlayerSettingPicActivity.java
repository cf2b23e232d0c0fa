/*
 * Reads the saved bundled-picture index "myskin" into both selectedIndex and checkedIndex.
 * SkinPicAdapter and the listeners share these through this activity. The enable box shows
 * "skinpicopen", and fadeView is visible only while that box is unchecked. PicEnableListener,
 * SkinPicAdapter and PicBackListener each get this activity, so they work on the fields and the
 * one prefs editor kept here.
 */
package com.alvibex.ucplayer.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alvibex.ucplayer.R;
import com.alvibex.ucplayer.core.PlayerApplication;

/**
 * Picture chooser: the bundled backgrounds in a grid, the one saved as "myskin" checked, and the
 * switch that turns the picture skin on.
 */
public class PlayerSettingPicActivity extends AppCompatActivity {
    AppCompatCheckBox picSkinCheckBox;
    View fadeView;
    RecyclerView picList;
    int selectedIndex;
    int checkedIndex;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.player_setting_pic);
        getSupportActionBar().hide();
        prefs = this.getSharedPreferences(this.getPackageName(), Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        PlayerApplication.getInstance().addActivity(this);
        // A default of 0 selects the first bundled picture when no index was ever saved.
        selectedIndex = prefs.getInt("myskin", 0);
        checkedIndex = selectedIndex;
        picSkinCheckBox = findViewById(R.id.setting_pic_enable_cb);
        picSkinCheckBox.setChecked(prefs.getBoolean("skinpicopen", false));
        picSkinCheckBox.setOnClickListener(new PicEnableListener(this));
        fadeView = findViewById(R.id.setting_pic_fade);
        // This runs once, in onCreate; after that, only code holding this activity can change
        // fadeView.
        fadeView.setVisibility(picSkinCheckBox.isChecked() ? View.GONE : View.VISIBLE);
        picList = findViewById(R.id.setting_pic_list);
        // Three pictures per row.
        picList.setLayoutManager(new GridLayoutManager(this, 3));
        picList.setAdapter(new SkinPicAdapter(this));
        findViewById(R.id.setting_pic_back).setOnClickListener(new PicBackListener(this));
    }
}
