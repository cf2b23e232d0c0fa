/*
 * startScan snapshots the library's songs and marks the scan as running. It then starts a Timer
 * whose ScanStepTask posts to scanHandler every 50 ms, and launches MediaScanTask. stopScan
 * cancels both, and onDestroy always calls it. The public static flags are fields of the class,
 * not of one screen instance, so they keep their values after this activity is destroyed.
 */
package com.alvibex.ucplayer.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatCheckBox;
import android.widget.TextView;

import com.alvibex.ucplayer.R;
import com.alvibex.ucplayer.core.MediaDataUtil;
import com.alvibex.ucplayer.core.PlayerApplication;
import com.alvibex.ucplayer.view.ScanView;

import java.util.List;
import java.util.Timer;

/**
 * Media scan screen: walks external storage for audio files the library lacks and shows how many
 * songs were added. The statics tell the main screen what to reload when it comes back.
 */
public class PlayerSettingScanActivity extends AppCompatActivity {
    public static boolean scanFinished;
    public static boolean scanning;
    public static int newAddedCount;
    public static boolean libraryChanged;
    public static boolean settingsChanged;
    /**
     * Lower case, as MediaScanTask compares them with the lower-cased file name.
     */
    String[] audioExtensions = {".mp3", ".wav", ".ogg", ".m4a", ".aac", ".flac", ".wma", ".amr", ".mid"};
    /**
     * The songs before the scan.
     */
    List songs;
    MediaDataUtil musicDb;
    ScanResultHandler resultHandler = new ScanResultHandler(this);
    ScanHandler scanHandler = new ScanHandler(this);
    ScanView scanView;
    TextView scanPathText;
    TextView scanStateText;
    TextView newAddedText;
    AppCompatCheckBox filterCheckBox;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    MediaScanTask scanTask;
    Timer stepTimer;

    void startScan() {
        scanning = true;
        newAddedCount = 0;
        // The snapshot is taken before the task starts, so files added during the scan are not in
        // it.
        songs = musicDb.getSongs(0, "", "");
        scanView.setSearching(true);
        stepTimer = new Timer();
        // The first step runs at once and then one every 50 ms, about twenty a second. Each step
        // only posts a message, so drawing is left to scanHandler.
        stepTimer.schedule(new ScanStepTask(this), 0, 50);
        scanTask = new MediaScanTask(this);
        scanTask.execute();
    }

    void stopScan() {
        scanning = false;
        // The null checks cover onDestroy calling stopScan when no scan was ever started.
        if (scanTask != null) {
            // cancel(true) also interrupts the task's worker thread if it is running.
            scanTask.cancel(true);
        }
        // A cancelled Timer cannot be scheduled again, which is why startScan creates a new one
        // each time.
        if (stepTimer != null) {
            stepTimer.cancel();
        }
        scanView.setSearching(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.player_setting_scan);
        getSupportActionBar().hide();
        prefs = this.getSharedPreferences(this.getPackageName(), Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        PlayerApplication.getInstance().addActivity(this);
        // This is reset on every creation, whereas scanning and newAddedCount are reset only by
        // startScan.
        scanFinished = false;
        musicDb = new MediaDataUtil(this);
        scanView = findViewById(R.id.setting_scan_view);
        scanPathText = findViewById(R.id.setting_scan_path);
        scanStateText = findViewById(R.id.setting_scan_state);
        newAddedText = findViewById(R.id.setting_scan_newadd);
        filterCheckBox = findViewById(R.id.setting_scan_o60_cb);
        // "O60" defaults to checked when it was never saved.
        filterCheckBox.setChecked(prefs.getBoolean("O60", true));
        scanStateText.setOnClickListener(new ScanToggleListener(this));
        findViewById(R.id.setting_scan_o60).setOnClickListener(new ScanOptionListener(this));
        findViewById(R.id.setting_scan_back).setOnClickListener(new ScanBackListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopScan();
    }
}
