package com.alvibex.ucplayer.activity;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alvibex.ucplayer.R;
import com.alvibex.ucplayer.core.MediaDataUtil;
import com.alvibex.ucplayer.settings.SkinBackground;

/**
 * 管理主面板设置按钮布局及操作
 *
 */
public class MainPanelController implements TitleListener {

    /**
     * Handles the settings buttons on the main panel: skin, rating, scan, equalizer, lock screen
     * and sleep timer.
     */
    Activity activity;                 // Parent activity for UI operations
    View rootView;                     // Root view of the panel for child view lookup
    MediaDataUtil config;
    PhotoPlayerService playerService;  // Reference to the music playback service

    ImageView bgImage;                 // Main panel background image view
    RelativeLayout rateButton;         // Rating button in the main panel
    RelativeLayout skinButton;         // Skin selection button in the main panel
    LinearLayout scanButton;           // Scan settings button in the main panel
    LinearLayout eqButton;             // Equalizer button in the main panel
    LinearLayout lockScreenButton;     // Lock screen toggle button in the main panel
    LinearLayout sleepButton;          // Sleep timer button in the main panel
    TextView sleepText;                // Text view for displaying sleep timer status

    SharedPreferences prefs;           // Preferences for storing app settings
    SharedPreferences.Editor prefsEditor; // Preferences editor for saving app settings

    SkinBackground skinBackground;     // Utility for managing skin backgrounds

    TimePickerDialog timePicker;       // Time picker for setting the sleep timer

    boolean sleepTimerOn;              // Flag indicating whether the sleep timer is active
    boolean limitTo60;                 // Saved "O60" setting
    boolean screenOn;                  // Saved lock screen setting

    int sleepHours;                    // Hours for the sleep timer duration
    int sleepMinutes;                  // Minutes for the sleep timer duration

    long sleepTimeMillis;              // Total milliseconds for the sleep timer duration

    /**
     * Handler that reapplies the skin background when a message arrives.
     */
    Handler handler = new RefreshHandler(this);

    /**
     * Callback into the main songs controller.
     */
    MainSongsController playbackCallback;

    /**
     * Constructor to initialize the main panel controller with necessary parameters.
     *
     * @param activity The parent activity for UI operations.
     * @param config The shared media data.
     * @param prefs The preferences for storing app settings.
     * @param rootView The root view of the panel for child view lookup.
     * @param callback The main songs controller.
     */
    public MainPanelController(Activity activity, MediaDataUtil config, SharedPreferences prefs, View rootView, MainSongsController callback) {
        this.activity = activity;
        this.config = config;
        this.prefs = prefs;
        // One editor is created up front; the click listeners reuse it and commit after each
        // change.
        this.prefsEditor = prefs.edit();  // Initialize the preferences editor
        this.rootView = rootView;
        this.playbackCallback = callback;
        initViews();  // Initialize views and settings
    }

    // Initializes UI components and settings
    void initViews() {
        // The background image is looked up in the whole activity, while the buttons are looked up
        // only inside rootView.
        bgImage = activity.findViewById(R.id.main_bg);  // Background image view
        rateButton = rootView.findViewById(R.id.main_rate);  // Rating button
        eqButton = rootView.findViewById(R.id.main_eq);  // Equalizer button
        sleepButton = rootView.findViewById(R.id.main_sleep);  // Sleep timer button
        sleepText = rootView.findViewById(R.id.main_sleep_tv);  // Sleep timer status text
        scanButton = rootView.findViewById(R.id.main_scaning);  // Scan settings button
        lockScreenButton = rootView.findViewById(R.id.main_loackscreen);  // Lock screen button
        skinButton = rootView.findViewById(R.id.main_skin_rl);  // Skin selection button

        // Load saved settings
        sleepTimerOn = prefs.getBoolean("cuttimer", false);  // Check if sleep timer is on
        // The "O60" value is read here but not used anywhere in this class.
        limitTo60 = prefs.getBoolean("O60", true);
        screenOn = prefs.getBoolean("screen", true);  // Lock screen setting

        // Set up background skin
        skinBackground = new SkinBackground(bgImage, activity, prefs);
        setupClickListeners();  // Set up click listeners for buttons
    }

    /**
     * Binds the player service to the controller.
     *
     * @param service The music playback service.
     */
    void bindPlayer(PhotoPlayerService service) {
        // Must be called before the sleep button is used, because toggleSleepTimer and the dialog
        // call playerService directly.
        playerService = service;
        playerService.setTitleListener(this);  // Set this controller as the title listener
    }

    /**
     * Implementation of TitleListener to handle title changes.
     *
     * @param title The new title of the current playback.
     */
    @Override
    public void onTitleChanged(String title) {
        // Titles are only shown while the main activity is running; sleepText doubles as the title
        // display and may start hidden.
        if (PhotoPlayerMainActivity.running) {  // Check if the main activity is running
            if (sleepText.getVisibility() == View.GONE)
                sleepText.setVisibility(View.VISIBLE);  // Show the sleep text view
            sleepText.setText(title);  // Update the sleep text view with the new title
        }
    }

    // Sets up click listeners for the buttons
    void setupClickListeners() {
        skinButton.setOnClickListener(new PictureSettingClickListener(this));
        rateButton.setOnClickListener(new RateClickListener(this));
        scanButton.setOnClickListener(new ScanSettingClickListener(this));
        eqButton.setOnClickListener(new EqualizerClickListener(this));
        lockScreenButton.setOnClickListener(new ScreenToggleClickListener(this));
        sleepButton.setOnClickListener(new SleepTimerClickListener(this));
    }

    // Toggles the sleep timer on or off
    void toggleSleepTimer() {
        // Turning off writes "cuttimer" through the service's editor, not this class's
        // prefsEditor, and cancels the countdown. Turning on only opens the picker; the timer
        // starts when the dialog is confirmed.
        if (sleepTimerOn) {
            sleepTimerOn = false;  // Set sleep timer to off
            playerService.prefsEditor.putBoolean("cuttimer", false);
            playerService.prefsEditor.commit();  // Save the setting
            sleepText.setText(R.string.seting_sleep);  // Update sleep text view
            playerService.cancelCountdown();  // Cancel the countdown
            Toast.makeText(activity, activity.getString(R.string.notimer), Toast.LENGTH_SHORT).show();
        } else {
            // Show a dialog to set the sleep timer
            timePicker = new SleepTimerDialog(this, activity, new TimeSetListener(this), 0, 0, true);
            timePicker.setCanceledOnTouchOutside(false);
            timePicker.setTitle(activity.getString(R.string.settimer));
            timePicker.show();  // Display the time picker dialog
        }
    }
}
