package com.alvibex.ucplayer.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvibex.ucplayer.R;
import com.alvibex.ucplayer.core.MediaDataUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Controls the song lists, the tabs and the title bar of the main screen.
 */
public class MainSongsController {
    Activity activity;
    PhotoPlayerService service;
    SongActionMenu controller;
    MusicListAdapter aagAdapter;
    SongsAdapter songListAdapter;
    SongsAdapter queueAdapter;
    List pages;
    List queue;
    List allSongs;
    List favorites;
    List albums;
    List genres;
    List artists;
    int lastPosition;
    MediaDataUtil library;
    PlayerCardController player;
    RecyclerView aagList;
    RecyclerView songList;
    RecyclerView queueList;
    ViewPager viewPager;
    ImageView backButton;
    ImageView searchButton;
    ImageView settingButton;
    View tabsView;
    TextView titleText;
    RelativeLayout albumTab;
    RelativeLayout allTab;
    RelativeLayout artistTab;
    RelativeLayout genreTab;
    RelativeLayout loadingLayout;
    RelativeLayout favoriteTab;
    TextView albumCountText;
    TextView allCountText;
    TextView artistCountText;
    TextView genreCountText;
    TextView favoriteCountText;
    int pendingAction;
    /**
     * Created with the thread that builds this controller, so delayed tasks run on that thread.
     */
    Handler handler = new Handler();
    String tag = "MmainSongsContorl--";
    android.support.v7.app.AlertDialog rateDialog;

    public MainSongsController(PhotoPlayerMainActivity activity,
                               MediaDataUtil library) {
        this.activity = activity;
        this.library = library;
        // Views must exist before the counts are written into them and before listeners are
        // attached.
        initViews();
        updateCounts();
        setupListeners();
    }

    void initViews() {
        loadingLayout = activity.findViewById(R.id.loding_rl);
        pages = new ArrayList();
        queueList = (RecyclerView) View.inflate(activity,
                R.layout.player_latest_list, null);
        tabsView = View.inflate(activity, R.layout.player_tabs, null);
        // Add both views to the pager
        pages.add(tabsView);
        pages.add(queueList);
        // Get all other views
        viewPager = activity.findViewById(R.id.main_viewpager);
        aagList = activity.findViewById(R.id.main_aag_list);
        songList = activity.findViewById(R.id.main_song_list);
        // Get the tab layout views
        allTab = tabsView.findViewById(R.id.main_all);
        artistTab = tabsView.findViewById(R.id.main_artist);
        albumTab = tabsView.findViewById(R.id.main_album);
        genreTab = tabsView.findViewById(R.id.main_gener);
        favoriteTab = tabsView.findViewById(R.id.main_favorite);
        // Get the "number of songs/albums" text views
        allCountText = tabsView.findViewById(R.id.main_all_tv_nm);
        artistCountText = tabsView.findViewById(R.id.main_artist_tv_nm);
        albumCountText = tabsView.findViewById(R.id.main_album_tv_nm);
        genreCountText = tabsView.findViewById(R.id.main_gener_tv_nm);
        favoriteCountText = tabsView.findViewById(R.id.main_favorite_tv_nm);
        // Set the list managers
        aagList.setLayoutManager(new android.support.v7.widget.LinearLayoutManager(activity));
        // The aag list uses the plain layout manager, the song lists the controller's own one.
        songList.setLayoutManager(new SafeLayoutManager(this, activity));
        queueList.setLayoutManager(new SafeLayoutManager(this, activity));
        aagList.setHasFixedSize(true);
        songList.setHasFixedSize(true);
        queueList.setHasFixedSize(true);
        // Get title views
        searchButton = activity.findViewById(R.id.main_title_search);
        settingButton = activity.findViewById(R.id.main_title_setting);
        backButton = activity.findViewById(R.id.main_title_back);
        titleText = activity.findViewById(R.id.main_title);
    }

    /**
     * Refreshes only the old and new highlighted rows; the playlist type 3 is the queue, other
     * types only when the shown list is the playing list.
     */
    void updatePosition(int position) {
        if (service.playlistType == 3) {
            queueAdapter.notifyItemChanged(lastPosition);
            queueAdapter.notifyItemChanged(position);
            lastPosition = position;
        } else if (songListAdapter.getListId() == service.playlistType
                && songListAdapter.getSourceKey().equals(service.playlistValue)
                && songListAdapter.getExtraKey().equals(service.playlistValue1)) {
            songListAdapter.notifyItemChanged(lastPosition);
            songListAdapter.notifyItemChanged(position);
            lastPosition = position;
        }
    }

    /**
     * This method is recalled to reconnect the player to the service as well as
     * other flasgs that need to be reset.
     */
    void attach(PlayerCardController player, PhotoPlayerService service) {
        // Update the context menu controller
        controller.bindPlayer(service);
        this.player = player;
        this.service = service;
        // Get the app State if it's not already set
        List intentSongs;
        Intent intent = activity.getIntent();
        // A view intent plays the opened file: the index of the last song whose path matches is
        // played, or the first song if none matches.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            if (allSongs.size() > 0) {
                intentSongs = allSongs;
            } else {
                intentSongs = library.getSongs(0, "", "");
            }
            service.setPlaylist(intentSongs, 0, "", "");
            int at = 0;
            PhotoPlayerService.currentIndex = -1;
            for (int i = 0; i < intentSongs.size(); i++) {
                SongInfo song = (SongInfo) intentSongs.get(i);
                if (song.getFilePath().equals(intent.getData().getPath())) {
                    at = i;
                }
            }
            try {
                service.play(at);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (service.currentSong == null) {
            int list = service.preferences.getInt("whatlist", 0);
            String listValue = service.preferences.getString(
                    "whatlistvalue", "");
            String listValue1 = service.preferences.getString(
                    "whatlistvalue1", "");
            long songId = service.preferences.getLong("curid", 0);
            intentSongs = library.getSongs(list, listValue, listValue1);
            service.setPlaylist(intentSongs, list, listValue, listValue1);
            PhotoPlayerService.currentIndex = 0;
            for (int i = 0; i < intentSongs.size(); i++) {
                SongInfo song = (SongInfo) intentSongs.get(i);
                if (song.getId() == songId) {
                    PhotoPlayerService.currentIndex = i;
                }
            }
        }
        // Guards get() below against an empty playlist and an index of -1 or past the end.
        if ((service.playlist.size() != 0) && (PhotoPlayerService.currentIndex >= 0)
                && (PhotoPlayerService.currentIndex < service.playlist.size())
                && (service.getPlaylist() != null)
                && (service.getPlaylist().size() > 0)
                && (PhotoPlayerService.currentIndex >= 0)
                && (PhotoPlayerService.currentIndex < service.getPlaylist().size())) {
            player.updateNowPlaying((SongInfo) service.playlist.get(PhotoPlayerService.currentIndex));
        }
        songListAdapter.setService(service);
        queueAdapter.setService(service);
    }

    /**
     * In this method we create the menu controller, the list adapters as well
     * as the artist, album and genre adapter. We also attach all the listeners for the
     * tabs and title button clicks.
     */
    void setupListeners() {
        // The loading overlay is shown with action 0, so it only hides itself after the delay.
        showLoading(0);
        viewPager.setAdapter(new ViewPagerAdapter(pages));
        controller = new SongActionMenu(activity, this);
        // Create the song adapters and pass the song list adapter
        // to the MusicListAdapter
        songListAdapter = new SongsAdapter(activity, controller);
        queueAdapter = new SongsAdapter(activity, controller);
        aagAdapter = new MusicListAdapter(activity, songListAdapter, library, songList, aagList);
        // Refresh the queue list when the viewpager page is changed
        viewPager.addOnPageChangeListener(new PageChangeListener(this));
        // Show the songs from all tracks when the user clicks "all"
        allTab.setOnClickListener(new AllTabClickListener(this));
        artistTab.setOnClickListener(new ArtistTabClickListener(this));
        // Load all the current albums when the user clicks "albums"
        albumTab.setOnClickListener(new AlbumTabClickListener(this));
        genreTab.setOnClickListener(new GenreTabClickListener(this));
        favoriteTab.setOnClickListener(new FavoriteTabClickListener(this));
        // Launch the search screen when the searchButton is clicked
        searchButton.setOnClickListener(new SearchClickListener(this));
        // Launch the Settings activity
        settingButton.setOnClickListener(new SettingClickListener(this));
        // Implement a listener for the back button
        backButton.setOnClickListener(new BackClickListener(this));
    }

    /**
     * This method is for displaying the loading on startup. showLoading can be
     * passed a 0 for nothing, a 1 for the equalizer and a 2 for the settings.
     */
    void showLoading(int action) {
        pendingAction = action;
        loadingLayout.setVisibility(View.VISIBLE);
        // After 600 ms the overlay hides and the pending action, if any, opens its screen.
        handler.postDelayed(new OpenSettingsRunnable(this), 600);
    }

    /**
     * This method updates the number of songs, artists, albums, genres, and
     * favorite songs.
     */
    void updateCounts() {
        // Type 5 with key "fav" is the favorites list; type 0 with empty keys is all songs.
        favorites = library.getSongs(5, "fav", "");
        allSongs = library.getSongs(0, "", "");
        artists = library.getArtists();
        albums = library.getAlbums();
        genres = library.getGenres();
        // Display the number of songs/artists/etc
        allCountText.setText(allSongs.size() + "");
        artistCountText.setText(artists.size() + "");
        albumCountText.setText(albums.size() + "");
        genreCountText.setText(genres.size() + "");
        favoriteCountText.setText(favorites.size() + "");
    }

    /**
     * This method is used to update the "number of songs" for the favorite tab
     */
    void refreshFavorites() {
        favorites = library.getSongs(5, "fav", "");
        favoriteCountText.setText(favorites.size() + "");
    }

    /**
     * This method refreshes the favorites count and the contents of the list
     * currently shown. This may be the favorites view or an album.
     */
    void refreshCurrentList() {
        refreshFavorites();
        // If we are in the favorites list, update its contents
        if (songListAdapter.getListId() == 5) {
            songListAdapter.setSongs(favorites);
            songListAdapter.notifyDataSetChanged();
        } else if (service.playlistType != 3) {
            // An index of -1 (nothing loaded) is not copied, so lastPosition keeps its older value.
            if (PhotoPlayerService.currentIndex >= 0) {
                lastPosition = PhotoPlayerService.currentIndex;
            }
            songListAdapter.notifyDataSetChanged();
        } else if (queueAdapter != null) {
            if (PhotoPlayerService.currentIndex >= 0) {
                lastPosition = PhotoPlayerService.currentIndex;
            }
            queueAdapter.notifyDataSetChanged();
        }
    }

    /**
     * This method syncs the playlist with the currently persisted data. If the
     * current song is still in the list, its position is kept. Otherwise, if the
     * "O60" preference is set, the list is replaced and playback is reset to
     * the first song.
     */
    void syncPlaybackList() {
        updateCounts();
        boolean exists = false;
        int pos = 0;
        long currentId = 0;
        // Grab the latest whether or not we need it
        List updated = library.getSongs(service.playlistType,
                service.playlistValue, service.playlistValue1);
        // See if the current item is in the persisted list
        // Get the current song
        if ((service.getPlaylist() != null)
                && (service.getPlaylist().size() > 0)) {
            // -1 is treated as the first song so the current song can be looked up.
            if (PhotoPlayerService.currentIndex == -1) {
                PhotoPlayerService.currentIndex = 0;
            }
            SongInfo currentSong = (SongInfo) service.getPlaylist().get(
                    PhotoPlayerService.currentIndex);
            currentId = currentSong.getId();
        }
        // If the same id appears more than once, the last match wins.
        for (int i = 0; i < updated.size(); i++) {
            SongInfo song = (SongInfo) updated.get(i);
            if (song.getId() == currentId) {
                pos = i;
                exists = true;
            }
        }
        // Create a new playlist with the new data (don't interrupt currently
        // playing song)
        if (exists) {
            service.setPlaylist(updated, service.playlistType,
                    service.playlistValue, service.playlistValue1);
            PhotoPlayerService.currentIndex = pos;
            lastPosition = pos;
        } else {
            // The preference defaults to true when it has never been set.
            boolean playAfter = service.preferences.getBoolean("O60", true);
            if (playAfter) {
                service.setPlaylist(updated, service.playlistType,
                        service.playlistValue, service.playlistValue1);
                if (PhotoPlayerService.isPlaying) {
                    service.pause();
                }
                try {
                    service.resetToFirst();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * This method replaces the playlist with all songs and shows the first one.
     */
    void playFirstSong() {
        // Needs at least one song in allSongs, or get(0) fails.
        service.setPlaylist(allSongs, 0, "", "");
        PhotoPlayerService.currentIndex = -1;
        player.updateNowPlaying((SongInfo) service.getPlaylist().get(0));
    }

    /**
     * This method handles what happens when the user presses the back button.
     */
    void onBackPressed() {
        // Back closes things in order: the loading overlay, the queue page, then the lists; on the
        // tab grid it opens the rate dialog.
        if (loadingLayout.getVisibility() == View.VISIBLE) {
            loadingLayout.setVisibility(View.GONE);
        } else if (viewPager.getCurrentItem() == 1) {
            viewPager.setCurrentItem(0);
        } else if (viewPager.getVisibility() == View.VISIBLE) {
            showRateDialog();
        } else if (songList.getVisibility() == View.VISIBLE) {
            songList.setVisibility(View.GONE);
            // All songs and favorites are opened from the tabs, so back returns there; other lists
            // return to the artist, album or genre list.
            if (songListAdapter.getListId() == 5 || songListAdapter.getListId() == 0) {
                aagList.setVisibility(View.GONE);
                viewPager.setVisibility(View.VISIBLE);
                titleText.setText(activity.getString(R.string.app_name));
            } else {
                aagList.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.GONE);
            }
        } else if (aagList.getVisibility() == View.VISIBLE) {
            titleText.setText(activity.getString(R.string.app_name));
            aagList.setVisibility(View.GONE);
            songList.setVisibility(View.GONE);
            viewPager.setVisibility(View.VISIBLE);
        }
    }

    /**
     * This method highlights the currently playing song in the shown list.
     */
    void updatePlayingPosition() {
        // Update the playing screen
        if (service.playlistType == 3) {
            queueAdapter.notifyItemChanged(lastPosition);
            queueAdapter.notifyItemChanged(PhotoPlayerService.currentIndex);
            lastPosition = PhotoPlayerService.currentIndex;
        } else if (songListAdapter.getListId() == service.playlistType
                && songListAdapter.getSourceKey().equals(service.playlistValue)
                && songListAdapter.getExtraKey().equals(service.playlistValue1)) {
            songListAdapter.notifyItemChanged(lastPosition);
            songListAdapter.notifyItemChanged(PhotoPlayerService.currentIndex);
            lastPosition = PhotoPlayerService.currentIndex;
        }
    }

    void showRateDialog() {
        // A new dialog is built each time so its buttons refer to this instance.
        View dialogLayout = LayoutInflater.from(activity).inflate(R.layout.ring_main_rate, null);
        rateDialog = new android.support.v7.app.AlertDialog.Builder(activity).setView(dialogLayout).create();

        dialogLayout.findViewById(R.id.ring_main_rate_now).setOnClickListener(new RateNowClickListener(this));
        dialogLayout.findViewById(R.id.ring_main_rate_cancel).setOnClickListener(new DismissClickListener(this));
        dialogLayout.findViewById(R.id.ring_main_rate_later).setOnClickListener(new ExitClickListener(this));

        rateDialog.show();
    }
}
