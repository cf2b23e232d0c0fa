/*
 * Shows a horizontal list of background themes, where the saved "skinpicindex" decides which item
 * is checked and where the list scrolls. onCreate opens the preferences named after the package
 * and registers with PlayerApplication. It then builds the views and loads a banner. The
 * preferences must exist before initViews, because it reads from them. Picking an item in
 * ThemeViewHolder writes the new index through prefsEditor and finishes the screen, as the back
 * button does.
 */
package com.alvibex.ucplayer.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;
import com.alvibex.ucplayer.R;
import com.alvibex.ucplayer.core.AdHelper;
import com.alvibex.ucplayer.core.PlayerApplication;

public class PlayerSettingThemActivity extends android.support.v7.app.AppCompatActivity {
    ImageView backButton;
    RecyclerView themeList;
    /**
     * Index of the checked theme. ThemeListAdapter reads it to check rows, and ThemeViewHolder
     * updates it when a row is picked.
     */
    int selectedIndex;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    /**
     * Copy of selectedIndex taken when the screen opens, before any pick changes it.
     */
    int initialIndex;

    /***************************
     * Methods
     ***************************/
    public void initViews() {
        backButton = findViewById(R.id.setting_them_list_back);
        // Defaults to 0, the first theme, when nothing has been saved.
        selectedIndex = prefs.getInt("skinpicindex", 0);
        initialIndex = selectedIndex;
        themeList = findViewById(R.id.setting_them_list_list);
        // setupList needs themeList and selectedIndex assigned before it runs.
        setupList();
    }

    void setupList() {
        themeList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        themeList.setAdapter(new ThemeListAdapter(this));
        // Brings the saved theme into view; for example, index 7 scrolls so that item 7 is
        // visible.
        themeList.scrollToPosition(selectedIndex);
        backButton.setOnClickListener(new BackClickListener(this));
    }

    /***************************
     * Override Methods
     ***************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_theme_list);
        getSupportActionBar().hide();
        // Must come before initViews, which reads "skinpicindex" from prefs.
        prefs = this.getSharedPreferences(this.getPackageName(), Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        PlayerApplication.getInstance().addActivity(this);
        initViews();
        AdHelper.loadBanner((AdView) findViewById(R.id.adView));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
