/*
 * Each check box mirrors a boolean in the package-named SharedPreferences. onResume reloads all of
 * them and asks SkinBackground to repaint the screen's background. Prefs are changed by the row
 * listeners built in onCreate, by the colour chooser callback and by the picture-picker result.
 * Every row's click is handled by a small listener class that gets this activity. The picker
 * result is the one path in this class that switches the other four modes off as it turns the
 * custom picture on.
 */
package com.alvibex.ucplayer.settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatCheckBox;
import android.view.View;
import android.widget.ImageView;

import com.afollestad.materialdialogs.color.ColorChooserDialog;
import com.alvibex.ucplayer.R;
import com.alvibex.ucplayer.core.PlayerApplication;
import com.alvibex.ucplayer.imagepicker.ui.ImageGridActivity;

/**
 * Settings screen: the skin modes (fade, night, colour, bundled picture, custom picture), each
 * kept in prefs and shown at once on this screen's background, plus the theme and scan screens.
 */
public class PlayerSettingActivity extends AppCompatActivity implements ColorChooserDialog.ColorCallback {
    AppCompatCheckBox colorCheckBox;
    AppCompatCheckBox nightCheckBox;
    AppCompatCheckBox fadeCheckBox;
    AppCompatCheckBox picSkinCheckBox;
    AppCompatCheckBox customPicCheckBox;
    View colorPickView;
    SkinBackground skinBackground;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    /**
     * onActivityResult matches the picker's result on this value, so whoever starts the picker for
     * a result must pass the same 100.
     */
    int imagePickRequestCode = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.player_setting);
        getSupportActionBar().hide();
        // This is the same package-named prefs file that PlayerSettingPicActivity and the scan
        // screen open, which is how their changes show up here.
        prefs = this.getSharedPreferences(this.getPackageName(), Context.MODE_PRIVATE);
        // One editor is kept for the activity's life, and each change through it is committed at
        // once.
        prefsEditor = prefs.edit();
        PlayerApplication.getInstance().addActivity(this);
        // SkinBackground is given the background view, this activity and the same prefs, so it
        // paints from the state the boxes show.
        skinBackground = new SkinBackground((ImageView) findViewById(R.id.setting_bg), this, prefs);
        colorCheckBox = findViewById(R.id.setting_color_cb);
        nightCheckBox = findViewById(R.id.setting_night_cb);
        fadeCheckBox = findViewById(R.id.setting_fade_cb);
        picSkinCheckBox = findViewById(R.id.setting_pic_cb);
        customPicCheckBox = findViewById(R.id.setting_custom_pic_cb);
        colorPickView = findViewById(R.id.setting_color_pick);
        findViewById(R.id.setting_color).setOnClickListener(new ColorToggleListener(this));
        colorPickView.setOnClickListener(new ColorPickListener(this));
        findViewById(R.id.setting_night).setOnClickListener(new NightToggleListener(this));
        findViewById(R.id.setting_fade).setOnClickListener(new FadeToggleListener(this));
        findViewById(R.id.setting_pic).setOnClickListener(new PicToggleListener(this));
        findViewById(R.id.setting_pic_choose).setOnClickListener(new PicSkinClickListener(this));
        findViewById(R.id.setting_custom_pic).setOnClickListener(new CustomPicToggleListener(this));
        findViewById(R.id.setting_theme).setOnClickListener(new ThemeOpenListener(this));
        findViewById(R.id.setting_scan).setOnClickListener(new ScanOpenListener(this));
        // Every listener gets this activity, so it can reach the prefs, the check boxes and
        // skinBackground through the fields above.
        findViewById(R.id.setting_done).setOnClickListener(new DoneClickListener(this));
        // the picker shows its pictures through Glide
        ImageGridActivity.imageLoader = new GlideImageLoader(this);
    }

    /**
     * Also runs on return from the picture chooser, which changes the same prefs.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // These are the defaults when a key was never written: fade is on and every other mode is
        // off.
        colorCheckBox.setChecked(prefs.getBoolean("myskincoloropen", false));
        nightCheckBox.setChecked(prefs.getBoolean("night", false));
        fadeCheckBox.setChecked(prefs.getBoolean("skinfade", true));
        picSkinCheckBox.setChecked(prefs.getBoolean("skinpicopen", false));
        customPicCheckBox.setChecked(prefs.getBoolean("skinpiccustomopen", false));
        // The background is repainted after the boxes are set, so both match the reloaded prefs.
        skinBackground.applySkin();
    }

    @Override
    public void onColorSelection(ColorChooserDialog dialog, int selectedColor) {
        // Only the colour value is stored here; the "myskincoloropen" flag is left as it is.
        prefsEditor.putInt("myskincolor", selectedColor);
        prefsEditor.commit();
        skinBackground.applySkin();
    }

    /**
     * Dismissing the chooser changes nothing.
     */
    @Override
    public void onColorChooserDismissed(ColorChooserDialog dialog) {
    }

    /**
     * A picture picked in the image picker becomes the custom skin, and the other modes go off.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request code or a null intent falls through with nothing
        // changed.
        if (requestCode == imagePickRequestCode && resultCode == RESULT_OK && data != null) {
            prefsEditor.putString("skinpiccustom", data.getStringExtra("path"));
            // Custom is turned on and the other four flags are cleared in the same commit, so at
            // most one of these modes is left on.
            prefsEditor.putBoolean("skinpiccustomopen", true);
            prefsEditor.putBoolean("skinfade", false);
            prefsEditor.putBoolean("night", false);
            prefsEditor.putBoolean("myskincoloropen", false);
            prefsEditor.putBoolean("skinpicopen", false);
            prefsEditor.commit();
            customPicCheckBox.setChecked(true);
            fadeCheckBox.setChecked(false);
            nightCheckBox.setChecked(false);
            colorCheckBox.setChecked(false);
            picSkinCheckBox.setChecked(false);
            skinBackground.applySkin();
        }
    }
}
