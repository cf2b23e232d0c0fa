/*
 * Second player skin. It inflates its own layout, then needs bindCurrentList to look up its views
 * and build the wheel animations. After that, bindPlayer attaches the service and the click
 * listeners, and showTrack fills in a song. Progress from the service reaches the UI through
 * ProgressHandler, and the small listener classes reach back into these package-visible fields.
 * Two wheel images spin while a song plays and stop on pause.
 */
package com.alvibex.ucplayer.theme;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alvibex.ucplayer.R;
import com.alvibex.ucplayer.activity.PhotoPlayerService;
import com.alvibex.ucplayer.activity.SongInfo;
import com.alvibex.ucplayer.core.MediaDataUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class PlayerThemeTwo extends PlayerPanel {

    String tag = "PlayFragment";

    Context context;

    public PhotoPlayerService playerService;

    View rootView;

    SharedPreferences prefs;

    SharedPreferences.Editor prefsEditor;

    TextView titleText;

    TextView artistText;

    ImageView playlistButton;

    ImageView favoriteButton;

    ImageView equalizerButton;

    ImageView themeButton;

    ImageView modeButton;

    SeekBar seekBar;

    ImageView playButton;

    ImageView nextButton;

    ImageView lastButton;

    public ImageView leftWheel;

    TextView startTimeText;

    TextView endTimeText;

    ImageView skinBackground;

    public ImageView rightWheel;

    public ImageView frontImage;

    Animation wheelAnimation;

    public RotateAnimation forwardRotation;

    public RotateAnimation backRotation;

    long duration;

    /**
     * Play mode 0 to 3, as stored under "playmodel". It is read in bindCurrentList and turned into
     * the mode icon in bindPlayer, and PlayModeClickListener re-reads it on each tap.
     */
    int playMode;

    /**
     * Formats millisecond values as minutes and seconds; the constructor sets the zone to GMT so a
     * value reads as elapsed time.
     */
    SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss");

    /**
     * Built on the thread that constructs the panel, which is also the thread that handles its
     * messages.
     */
    Handler progressHandler = new ProgressHandler(this);

    public int[] colors = new int[] { Color.BLUE, Color.GREEN, Color.RED, Color.YELLOW, Color.GRAY};

    List items = new ArrayList();

    MediaDataUtil playlistManager;
    /**
     * Set in bindCurrentList to the content resolver, the external audio table and an empty
     * ContentValues.
     */
    ContentResolver resolver;
    Uri mediaUri;
    ContentValues values;

    CurrentListPanel playlistPanel;

    SongInfo currentTrack;
	
	public PlayerThemeTwo(Context context, MediaDataUtil playlistManager, SharedPreferences prefs){
        this.context = context;
        this.playlistManager = playlistManager;
        this.prefs = prefs;
        prefsEditor = prefs.edit();
        // Example: 185000 ms formats as "03:05", whereas in a zone such as GMT+05:30 the same
        // value would read "33:05".
        timeFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        // With a null parent the layout is returned as its own root, and the attach flag has no
        // effect.
        rootView = LayoutInflater.from(this.context).inflate(R.layout.player_theme2,
                null, true);
	}

    @Override
    public void onPlaybackPaused() {
        playButton.setBackgroundResource(R.drawable.play_btn_play);
        leftWheel.clearAnimation();
        rightWheel.clearAnimation();
    }

    @Override
    public void onProgress(long progress) {
        // The long position is cast to int and carried in msg.what, so ProgressHandler updates the
        // label and seek bar on the handler's thread rather than the caller's.
        progressHandler.sendEmptyMessage((int)progress);
    }

    @Override
    public void bindPlayer(PhotoPlayerService playerService, SongInfo song) {
        this.playerService = playerService;
        // showTrack starts both wheels whatever the play state, so they are stopped again here
        // when nothing is playing.
        showTrack(song);
        if (!PhotoPlayerService.isPlaying) {
            leftWheel.clearAnimation();
            rightWheel.clearAnimation();
        }
        // A stored mode outside 0 to 3 leaves the icon from the layout.
        if (playMode == 1) {
            modeButton.setBackgroundResource(R.drawable.play_loop);
        } else if (playMode == 0) {
            modeButton.setBackgroundResource(R.drawable.play_order);
        } else if (playMode == 3) {
            modeButton.setBackgroundResource(R.drawable.play_random);
        } else if (playMode == 2) {
            modeButton.setBackgroundResource(R.drawable.play_one);
        }
        
        // Click and seek listeners are attached only here, so the controls do nothing until
        // bindPlayer has run.
        themeButton.setOnClickListener(new ThemeSettingsClickListener(this));
        playlistButton.setOnClickListener(new PlaylistClickListener(this));
        equalizerButton.setOnClickListener(new EqualizerClickListener(this));
        modeButton.setOnClickListener(new PlayModeClickListener(this));
        seekBar.setOnSeekBarChangeListener(new SeekChangeListener(this));
        playButton.setOnClickListener(new PlayPauseClickListener(this));
        nextButton.setOnClickListener( new NextClickListener(this));
        lastButton.setOnClickListener( new PreviousClickListener(this));
        favoriteButton.setOnClickListener(new ThemeTwoFavoriteClickListener(this));
    }

    @Override
    public void showTrack(SongInfo track) {
        currentTrack = track;
        // leftWheel is found in bindCurrentList; before that call, showTrack only records the
        // track and touches no view.
        if (leftWheel != null) {
            if (PhotoPlayerService.isPlaying) {
                playButton.setBackgroundResource(R.drawable.play_btn_pause);
            } else {
                playButton.setBackgroundResource(R.drawable.play_btn_play);
            }
            // The duration in milliseconds becomes both the seek bar maximum and the end label;
            // e.g. 240000 gives a maximum of 240000 and "04:00".
            duration = track.getDuration();
            endTimeText.setText(timeFormat.format(duration));
            seekBar.setMax((int)duration);
            titleText.setText(track.getTitle());
            artistText.setText(track.getArtist());

            // The composer column of the song's MediaStore row holds its favorite mark. "fav"
            // shows the filled heart and any other value the empty one, while a missing row leaves
            // the button unchanged.
            Cursor cursor = context.getContentResolver().query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[] {
                    MediaStore.Audio.Media._ID, MediaStore.Audio.Media.COMPOSER }, MediaStore.Audio.Media._ID + " = "
                            + track.getId(), null, null);
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                if (cursor != null && cursor.getCount() > 0 && cursor.getColumnCount() > 1 && cursor.getString(1) != null && cursor.getString(1).equals("fav")) {
                    favoriteButton.setBackgroundResource(R.drawable.faverite_true);
                } else {
                    favoriteButton.setBackgroundResource(R.drawable.favorite_false);
                }
            }
            if (cursor != null) {
                cursor.close();
            }

            leftWheel.startAnimation(wheelAnimation);
            rightWheel.startAnimation(wheelAnimation);
        }

    }

    @Override
    public void bindCurrentList(CurrentListPanel currentListView) {
        playlistPanel = currentListView;
        resolver = context.getContentResolver();
        mediaUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        values = new ContentValues();
        // One linear interpolator gives the wheel spin and both rotations a constant speed.
        LinearInterpolator lir = new LinearInterpolator();
        // Turns from 0 to -22 degrees over 666 ms about a pivot at 85% of the view's width and
        // half its height, and fillAfter keeps the end angle. backRotation is its exact reverse.
        forwardRotation = new RotateAnimation(0f, -22f,
                Animation.RELATIVE_TO_SELF, 0.85f, Animation.RELATIVE_TO_SELF,
                0.5f);
        forwardRotation.setDuration(666);
        forwardRotation.setFillAfter(true);
        forwardRotation.setInterpolator(lir);
        wheelAnimation = AnimationUtils.loadAnimation(rootView.getContext(),
                R.anim.cdrotation);
        wheelAnimation.setInterpolator(lir);
        backRotation = new RotateAnimation(-22f, 0f,
                Animation.RELATIVE_TO_SELF, 0.85f, Animation.RELATIVE_TO_SELF,
                0.5f);
        backRotation.setDuration(666);
        backRotation.setFillAfter(true);
        backRotation.setInterpolator(lir);

        themeButton = rootView.findViewById(R.id.paly_them);
        leftWheel = rootView.findViewById(R.id.paly_theme2_wheel_left);
        rightWheel = rootView.findViewById(R.id.paly_theme2_wheel_riht);
        frontImage = rootView.findViewById(R.id.paly_theme2_front);
        skinBackground = rootView.findViewById(R.id.play_skin_bg);
        titleText = rootView.findViewById(R.id.paly_name);
        artistText = rootView.findViewById(R.id.paly_artist);
        equalizerButton = rootView.findViewById(R.id.play_equalizer);
        playlistButton = rootView.findViewById(R.id.play_curlist);
        favoriteButton = rootView.findViewById(R.id.paly_favorite);
        modeButton = rootView.findViewById(R.id.paly_model);
        playMode = prefs.getInt("playmodel", 0);
        playButton = rootView.findViewById(R.id.paly_paly);
        nextButton = rootView.findViewById(R.id.paly_next);
        lastButton = rootView.findViewById(R.id.paly_last);
        endTimeText = rootView.findViewById(R.id.paly_endtime);
        startTimeText = rootView.findViewById(R.id.paly_starttime);
        seekBar = rootView.findViewById(R.id.play_seekbar);
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public boolean isCdStyle() {
        // Returning false makes PlayerActivity skip the skin background setup.
        return false;
    }
}
