/*
 * Handles the message posted once a deleted song's file has been rescanned, removing that song
 * from the lists that show it. Message 0 updates the playing list, the service playlist, the
 * now-playing card and the tab counts. Any other message touches only the menu's own adapter and,
 * for type 6, the service playlist. Both paths rely on selectedSong and selectedIndex still
 * describing the deleted song.
 */
package com.alvibex.ucplayer.activity;

import android.os.Handler;
import android.os.Message;

class PlaylistHandler extends Handler {
    final SongActionMenu owner;

    PlaylistHandler(SongActionMenu owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Message 0: remove the deleted song from the main song lists and the playlist
        if (msg.what == 0) {
            // The shown song list is the list that is currently playing
            while ((owner.playerService.playlistType == owner.playbackCallback.songListAdapter.getListId())
                    && owner.playerService.playlistValue.equals(owner.playbackCallback.songListAdapter.getSourceKey())
                    && owner.playerService.playlistValue1.equals(owner.playbackCallback.songListAdapter
                    .getExtraKey())) {
                if (owner.playerService.getPlaylist() == null || owner.playerService.getPlaylist().size() <= 0) {
                    return;
                }
                // Clamps the index so removal stays in range; for example, selectedIndex 5 on a
                // 5-song playlist becomes 4.
                if (owner.selectedIndex >= owner.playerService.getPlaylist().size()) {
                    owner.selectedIndex = owner.playerService.getPlaylist().size() - 1;
                }
                owner.playerService.getPlaylist().remove(owner.selectedIndex);
                try {
                    owner.playbackCallback.songListAdapter.getSongs().remove(owner.selectedSong);
                    // Update the UI
                    owner.playbackCallback.songListAdapter.notifyDataSetChanged();
                    owner.playbackCallback.updateCounts();
                    // Determine the current index after the deletion
                    if (owner.playerService.playlist.size() > 0) {
                        // Example: the song at index 2 of 3 is playing and is deleted, leaving 2
                        // songs. selectedIndex 2 equals the new size, so the index wraps to 0. Had
                        // index 1 been deleted, currentIndex would stay 1 and name the song that
                        // followed it.
                        if (owner.selectedIndex == PhotoPlayerService.currentIndex) {
                            if (owner.selectedIndex == owner.playerService.getPlaylist().size()) {
                                PhotoPlayerService.currentIndex = 0;
                            }
                            owner.playerService.currentSong = null;
                            owner.playbackCallback.player.updateNowPlaying((SongInfo) owner.playerService.playlist
                                    .get(PhotoPlayerService.currentIndex));
                            return;
                        } else if (owner.selectedIndex < PhotoPlayerService.currentIndex) {
                            PhotoPlayerService.currentIndex--;
                        }
                        return;
                    }
                } catch (Exception e) {
                    return;
                }
                // The user deleted all songs
                owner.playerService.setPlaylist(owner.playbackCallback.allSongs, 0, "", "");
                // Index 0 is used only to show the first song on the card; it is then set back to
                // -1, as playFirstSong does.
                PhotoPlayerService.currentIndex = 0;
                if (owner.playerService.playlist != null && owner.playerService.playlist.size() > 0) {
                    owner.playbackCallback.player.updateNowPlaying((SongInfo) owner.playerService.playlist
                            .get(PhotoPlayerService.currentIndex));
                }
                PhotoPlayerService.currentIndex = -1;
            }
            // Matches by id, so another file with the same title stays in the playlist.
            for (int i = 0; i < owner.playerService.playlist.size(); i++) {
                // Removes the first playlist entry whose id matches; the break stops after one
                // removal.
                if (((SongInfo) owner.playerService.playlist.get(i)).getId() != owner.selectedSong.getId()) {
                    continue;
                } else {
                    // Remove the deleted song from the playlist
                    owner.playerService.playlist.remove(i);
                    owner.playerService.currentSong = null;
                    if (owner.playerService.playlist.size() > 0) {
                        // An index outside the shrunk playlist falls back to 0 so get() stays in
                        // range; for example, index 4 after the list drops to 4 songs.
                        if (PhotoPlayerService.currentIndex >= owner.playerService.playlist.size()
                                || PhotoPlayerService.currentIndex < 0) {
                            PhotoPlayerService.currentIndex = 0;
                        }
                        owner.playbackCallback.player
                                .updateNowPlaying((SongInfo) owner.playerService.playlist.get(PhotoPlayerService.currentIndex));
                    } else {// The user deleted all songs
                        owner.playerService.setPlaylist(owner.playbackCallback.allSongs, 0, "", "");
                        PhotoPlayerService.currentIndex = 0;
                        owner.playbackCallback.player
                                .updateNowPlaying((SongInfo) owner.playerService.playlist.get(PhotoPlayerService.currentIndex));
                    }
                    break;
                }
            }
            // Update the list that the deleted song was from
            if (owner.playbackCallback.viewPager.getCurrentItem() == 1) {
                // remove(Object) drops one equal entry per call, so these two calls remove up to
                // two copies from the queue list.
                if (owner.playbackCallback.queueAdapter.getSongs().size() > 0) {
                    owner.playbackCallback.queueAdapter.getSongs().remove(owner.selectedSong);
                    owner.playbackCallback.queueAdapter.getSongs().remove(owner.selectedSong);
                    owner.playbackCallback.queueAdapter.notifyDataSetChanged();
                }
            } else {// Remove the deleted song from the shown song list
                owner.playbackCallback.songListAdapter.getSongs().remove(owner.selectedSong);
                owner.playbackCallback.songListAdapter.notifyDataSetChanged();
            }
            // Counts are re-read from the library so the tab numbers reflect the rescan.
            owner.playbackCallback.updateCounts();
        } else {// Remove the deleted song from the menu's own list
            // Removal here is by index, so selectedIndex must be the song's position in
            // songsAdapter's list.
            owner.songsAdapter.getSongs().remove(owner.selectedIndex);
            owner.songsAdapter.notifyDataSetChanged();
            // Remove the deleted song from the playlist without stopping the current song
            if (owner.playerService.playlist != null && owner.playerService.playlist.size() > 0) {
                // The service playlist is cut only for type 6, using the same index as the menu
                // list.
                if (owner.playerService.playlistType == 6) {
                    owner.playerService.playlist.remove(owner.selectedIndex);
                }
            }
            SongActionMenu.isInitialized = true;
        }
    }
}
