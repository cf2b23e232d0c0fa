/*
 * Toggles playback from the play button, switching its icon before asking the service to pause or
 * play.
 */
package com.alvibex.ucplayer.theme;

import android.view.View;

import com.alvibex.ucplayer.R;
import com.alvibex.ucplayer.activity.PhotoPlayerService;

import java.io.IOException;

class PlayFragmentPlayPauseClickListener implements View.OnClickListener {
    final PlayFragment fragment;

    PlayFragmentPlayPauseClickListener(PlayFragment owner) {
        fragment = owner;
    }

    @Override
    public void onClick(View view) {
        // The static isPlaying flag decides the direction, not the icon currently shown.
        if (PhotoPlayerService.isPlaying) {
            fragment.playButton.setBackgroundResource(R.drawable.play_btn_play);
            fragment.playerService.pause();
        } else {
            fragment.playButton.setBackgroundResource(R.drawable.play_btn_pause);
            try {
                if (fragment.playerService != null) {
                    // With a current song, play is called at currentIndex; with no song yet but a
                    // non-empty playlist, loadTrack is used for that index instead, and an empty
                    // playlist does nothing.
                    if (fragment.playerService.currentSong != null) {
                        fragment.playerService.play(PhotoPlayerService.currentIndex);
                    } else if (fragment.playerService.getPlaylist().size() > 0) {
                        fragment.playerService.loadTrack(PhotoPlayerService.currentIndex);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
