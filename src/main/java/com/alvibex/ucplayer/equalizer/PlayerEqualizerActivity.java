/*
 * Hosts the equalizer screen. onCreate builds the preset bar and controller, then binds to the
 * player service. Both are wired up only when the connection calls back, so their service and
 * effect fields stay empty until then. The screen also keeps a music-volume slider in step with
 * the system volume through a receiver and a seek listener. It shows or hides a background image
 * based on the stored "eqoff" switch. onDestroy unregisters the receiver, unbinds the service and
 * releases the controller's three effects.
 */
package com.alvibex.ucplayer.equalizer;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.AudioManager;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alvibex.ucplayer.R;
import com.alvibex.ucplayer.activity.PhotoPlayerService;
import com.alvibex.ucplayer.core.AdHelper;
import com.alvibex.ucplayer.core.PlayerApplication;

public class PlayerEqualizerActivity extends android.support.v7.app.AppCompatActivity {
    String TAG = "EqualizerActivity";
    int currentVolume;
    int maxVolume;
    SeekBar volumeBar;
    boolean eqOff;
    VolumeReceiver volumeReceiver;
    EqualizerController controller;
    PhotoPlayerService playerService;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    PresetBar presetBar;
    AudioManager audioManager;
    SwitchCompat eqSwitch;
    ImageView eqBgTV;
    TextView volumeText;
    int presetIndex;

    private ServiceConnection serviceConnection = new PlayerServiceConnection(this);


    /**
     * The slider spans the music stream's 0 to max. The percent label is current times 100 over
     * max with integer division, so 7 of 15 shows 46 %.
     */
    void initVolume() {
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        volumeBar = findViewById(R.id.eq_volume);
        volumeText = findViewById(R.id.eq_volume_tv);

        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        volumeBar.setMax(maxVolume);

        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        volumeBar.setProgress(currentVolume);
        volumeText.setText(new StringBuilder(String.valueOf(currentVolume * 100 / maxVolume)).append(" %").toString());

        volumeReceiver = new VolumeReceiver(this);
        IntentFilter filter = new IntentFilter();
        // System volume changes, such as those from hardware keys, move the slider through this
        // receiver, which onDestroy unregisters.
        filter.addAction("android.media.VOLUME_CHANGED_ACTION");
        registerReceiver(volumeReceiver, filter);
        volumeBar.setOnSeekBarChangeListener(new VolumeSeekListener(this));
    }


    @Override
    public void onBackPressed() {
        // An open preset list is closed first; only a press with it hidden leaves the screen,
        // after which an interstitial is shown.
        if (presetBar.listToggle.getVisibility() == View.VISIBLE) {
            presetBar.listToggle.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
            AdHelper.showInterstitial();
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resets the resource configuration to defaults before inflating, so the layout and
        // strings resolve against a default configuration.
        Resources res = super.getResources();
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        setContentView(R.layout.activity_equalizer);
        getSupportActionBar().hide();
        PlayerApplication.getInstance().addActivity(this);
        prefs = this.getSharedPreferences(this.getPackageName(), Context.MODE_PRIVATE);
        presetIndex = prefs.getInt("index", 0);
        presetBar = new PresetBar(this, prefs);
        controller = new EqualizerController(this, prefs);
        // Binding completes asynchronously; PlayerServiceConnection attaches the bar and
        // controller once the service arrives.
        bindService(new Intent(this, PhotoPlayerService.class),
                serviceConnection, Context.BIND_AUTO_CREATE);
        prefsEditor = prefs.edit();
        eqBgTV = findViewById(R.id.eq_bg);
        eqSwitch = findViewById(R.id.eq_title_switch);
        // True or absent means the switch shows checked and the background image is hidden; it
        // shows only when the switch is off.
        eqOff = prefs.getBoolean("eqoff", true);
        eqSwitch.setChecked(eqOff);
        if (eqSwitch.isChecked()) {
            eqBgTV.setVisibility(View.GONE);
        } else {
            eqBgTV.setVisibility(View.VISIBLE);
        }
        eqSwitch.setOnClickListener(new SwitchClickListener(this));
        initVolume();
        AdHelper.loadInterstitial(this);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(volumeReceiver);
        unbindService(serviceConnection);
        // The screen's own effects go with it; the service keeps its own on the same session.
        if (controller.equalizer != null) {
            controller.equalizer.release();
        }
        if (controller.bassBoost != null) {
            controller.bassBoost.release();
        }
        if (controller.virtualizer != null) {
            controller.virtualizer.release();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


}
