/*
 * Builds the CD-style player screen from the player_theme1 layout and keeps it in step with the
 * player service. The host calls bindCurrentList first, which looks up every view and reads the
 * saved play mode. It then calls bindPlayer, which shows the song, sets the mode icon and attaches
 * one click listener per control; the listeners and PlayHandler reach back into this object's
 * package-private fields. Progress reports go through a Handler so the seek bar and elapsed time
 * are updated on the handler's thread. showTrack refreshes the title, artist, duration, play icon,
 * favorite icon and album art for each new song.
 */
package com.alvibex.ucplayer.theme;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alvibex.ucplayer.R;
import com.alvibex.ucplayer.activity.PhotoPlayerService;
import com.alvibex.ucplayer.activity.SongInfo;
import com.alvibex.ucplayer.core.MediaDataUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

public class PlayFragment extends PlayerPanel {
    String tag = "PlayFragment";
    Context context;
    View rootView;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    ImageView themeButton;
    TextView titleText, artistText, startTimeText, endTimeText;
    ImageView modeButton, playButton, nextButton, lastButton, favoriteButton, equalizerButton, playlistButton;
    public ImageView needle, cdImage;
    ImageView skinBackground;
    SeekBar seekBar;
    public CardView backgroundCard;
    public PhotoPlayerService playerService;
    SongInfo currentSong;
    long duration;

    /**
     * Formats millisecond counts as minutes and seconds; with the zone set to GMT in the
     * constructor, 185000 ms shows as 03:05, and hours are dropped, so 3725000 ms shows as 02:05.
     */
    SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss");
    /**
     * Created with the no-argument Handler constructor, so it posts to the looper of the thread
     * that constructs this fragment.
     */
    Handler handler = new PlayHandler(this);

    List items = new ArrayList<>();
    ContentResolver resolver;
    ContentValues values;
    Uri mediaUri;

    /**
     * Mirrors the "playmodel" preference: 0 order, 1 list loop, 2 single loop, 3 random, matching
     * the icons chosen in bindPlayer.
     */
    int playMode;
    CurrentListPanel playlistPanel;
    MediaDataUtil store;

    public PlayFragment(Context context, MediaDataUtil store, SharedPreferences preferences) {
        super();
        this.context = context;
        this.store = store;
        this.preferences = preferences;
        editor = this.preferences.edit();
        // Without a zero offset, a local zone such as one at +05:30 would shift the formatted
        // minutes of every duration.
        timeFormat.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        // With a null parent the layout is inflated as a standalone view, which getRootView hands
        // to the host.
        rootView = LayoutInflater.from(this.context).inflate(R.layout.player_theme1, null, true);
    }

    @Override
    public void onPlaybackPaused() {
        super.onPlaybackPaused();
        playButton.setBackgroundResource(R.drawable.play_btn_play);
    }

    @Override
    public void onProgress(long position) {
        // The position rides in the message's what field, and PlayHandler uses it for both the
        // seek bar and the elapsed-time text.
        handler.sendEmptyMessage((int) position);
    }

    @Override
    public void bindPlayer(PhotoPlayerService player, SongInfo song) {
        super.bindPlayer(player, song);
        this.playerService = player;
        // showTrack runs before the listeners are set and returns early while cdImage is still
        // null, that is, before bindCurrentList has found the views.
        showTrack(song);
        boolean playing = PhotoPlayerService.isPlaying;
        // A stored mode outside 0 to 3 leaves the button's drawable as the layout defines it.
        if (playMode == 1)
            modeButton.setBackgroundResource(R.drawable.play_loop);
        else if (playMode == 0)
            modeButton.setBackgroundResource(R.drawable.play_order);
        else if (playMode == 3)
            modeButton.setBackgroundResource(R.drawable.play_random);
        else if (playMode == 2)
            modeButton.setBackgroundResource(R.drawable.play_one);

        themeButton.setOnClickListener(new PlayFragmentSettingsClickListener(this));
        playlistButton.setOnClickListener(new PlaylistShowListener(this));
        equalizerButton.setOnClickListener(new PlayFragmentEqualizerClickListener(this));
        modeButton.setOnClickListener(new PlayFragmentPlayModeClickListener(this));
        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
        playButton.setOnClickListener(new PlayFragmentPlayPauseClickListener(this));
        nextButton.setOnClickListener(new PlayFragmentNextClickListener(this));
        lastButton.setOnClickListener(new PlayFragmentPreviousClickListener(this));
        favoriteButton.setOnClickListener(new FavoriteClickListener(this));
    }

    @Override
    public void showTrack(SongInfo song) {
        currentSong = song;
        // Until the views exist, only the current song is remembered.
        if (cdImage == null) {
            return;
        }
        if (PhotoPlayerService.isPlaying) {
            playButton.setBackgroundResource(R.drawable.play_btn_pause);
        } else {
            playButton.setBackgroundResource(R.drawable.play_btn_play);
        }

        // The duration doubles as the seek bar's maximum, so progress values and seek positions
        // share one millisecond scale.
        duration = song.getDuration();
        endTimeText.setText(timeFormat.format(duration));
        seekBar.setMax((int) duration);
        titleText.setText(song.getTitle());
        artistText.setText(song.getArtist());

        ContentResolver musicResolver = context.getContentResolver();
        Uri musicUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        // Only _ID and COMPOSER are requested, so column 1 of the row is COMPOSER.
        Cursor cursor = musicResolver.query(musicUri, new String[]{
                        MediaStore.Audio.Media._ID,
                        MediaStore.Audio.Media.COMPOSER

                }, MediaStore.Audio.Media._ID + " = "
                + song.getId(), null, null
        );
        // With no matching row the favorite icon keeps whatever drawable it had.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            // The composer column holds the favorite flag.
            if (cursor != null && cursor.getCount() > 0 && cursor.getColumnCount() > 1
                    && cursor.getString(1) != null && cursor.getString(1).equals("fav")) {
                favoriteButton.setBackgroundResource(R.drawable.faverite_true);
            } else {
                favoriteButton.setBackgroundResource(R.drawable.favorite_false);
            }
        }
        if (cursor != null) {
            cursor.close();
        }

        try {
            // Album art is read from the song's albumart URI; any exception is swallowed so the
            // rest of the display stays as set.
            Glide.with(context.getApplicationContext()).load(Uri.parse("content://media/external/audio/media/" + song.getId() + "/albumart")).into(cdImage);
        } catch (Exception e) {
        }
    }

    @Override
    public void bindCurrentList(CurrentListPanel currentListPanel) {
        super.bindCurrentList(currentListPanel);
        this.playlistPanel = currentListPanel;

        resolver = context.getContentResolver();
        mediaUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        values = new ContentValues();

        themeButton = rootView.findViewById(R.id.paly_them);
        cdImage = rootView.findViewById(R.id.paly_background_cd);
        needle = rootView.findViewById(R.id.play_cusoor);
        backgroundCard = rootView.findViewById(R.id.paly_background);

        skinBackground = rootView.findViewById(R.id.play_skin_bg);
        titleText = rootView.findViewById(R.id.paly_name);
        artistText = rootView.findViewById(R.id.paly_artist);
        equalizerButton = rootView.findViewById(R.id.play_equalizer);
        playlistButton = rootView.findViewById(R.id.play_curlist);
        favoriteButton = rootView.findViewById(R.id.paly_favorite);
        modeButton = rootView.findViewById(R.id.paly_model);
        // The saved mode is read here so bindPlayer can pick the matching icon; it defaults to 0.
        playMode = preferences.getInt("playmodel", 0);
        playButton = rootView.findViewById(R.id.paly_paly);
        nextButton = rootView.findViewById(R.id.paly_next);
        lastButton = rootView.findViewById(R.id.paly_last);
        endTimeText = rootView.findViewById(R.id.paly_endtime);
        startTimeText = rootView.findViewById(R.id.paly_starttime);
        seekBar = rootView.findViewById(R.id.play_seekbar);
    }

    @Override
    public ImageView getBackgroundView() {
        return skinBackground;
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public boolean isCdStyle() {
        return true;
    }
}
