/*
 * Toggles the favorite mark of PlayFragment's current song by writing "fav" or "ok" into the
 * MediaStore composer column of that song's row. The same tag is set on the service playlist entry
 * and shown on the button image. Unmarking a song while the playlist type is 5 also removes it
 * from that playlist and moves playback on.
 */
package com.alvibex.ucplayer.theme;

import android.provider.MediaStore;
import android.view.View;

import com.alvibex.ucplayer.R;
import com.alvibex.ucplayer.activity.PhotoPlayerService;
import com.alvibex.ucplayer.activity.SongInfo;

import java.io.IOException;

class FavoriteClickListener implements View.OnClickListener{
	
	final PlayFragment player;
	
	FavoriteClickListener(PlayFragment player){
		this.player = player;
	}
	
	@Override
	public void onClick(View v) {
		// values is a shared ContentValues reused on every click; clearing it keeps a key from an
		// earlier click from being written again.
		player.values.clear();
		if(player.currentSong != null && player.currentSong.getTag() != null && player.currentSong.getTag().equals("fav")){
			player.values.put("composer", "ok");
			player.resolver.update(player.mediaUri, player.values, MediaStore.Audio.Media._ID + "=" + player.currentSong.getId(), null);
			if(player.playerService.getPlaylist() != null && player.playerService.getPlaylist().size() > 0 && PhotoPlayerService.currentIndex >= 0 && PhotoPlayerService.currentIndex < player.playerService.getPlaylist().size()){
				player.items = player.playerService.getPlaylist();
				((SongInfo) player.items.get(PhotoPlayerService.currentIndex)).setTag("ok");
				player.favoriteButton.setBackgroundResource(R.drawable.favorite_false);
				if (player.playerService.playlistType == 5) {
					player.items = player.playerService.getPlaylist();
					// Example: with four songs and currentIndex 2, the song that was at index 3
					// moves into slot 2 and currentIndex becomes 1, one before that slot, before
					// playNext runs.
					player.items.remove(PhotoPlayerService.currentIndex);
					PhotoPlayerService.currentIndex--;
					player.playlistPanel.setItems(player.playerService.getPlaylist());
					if (player.playerService.getPlaylist().size() > 0) {
						try {
							player.playerService.playNext();
						} catch (IOException e) {
							e.printStackTrace();
						}
					} else {
						// Once the list is empty, playlist type 3 is loaded from the store,
						// installed in the service and started from index 0.
						player.items = player.store.getSongs(
								3, "", "");
						player.playerService.setPlaylist(player.items,
								3, "", "");
						player.playlistPanel.setItems(player.playerService
								.getPlaylist());

						PhotoPlayerService.currentIndex = 0;

						try {
							player.playerService
									.loadTrack(PhotoPlayerService.currentIndex);
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}else if(player.currentSong != null){
			player.values.put("composer", "fav");
			player.resolver.update(player.mediaUri, player.values, MediaStore.Audio.Media._ID + "=" + player.currentSong.getId(), null);
			if(player.playerService != null && player.playerService.getPlaylist() != null && player.playerService.getPlaylist().size() > 0 && PhotoPlayerService.currentIndex < player.playerService.getPlaylist().size()){
				player.items = player.playerService.getPlaylist();
				((SongInfo) player.items.get(PhotoPlayerService.currentIndex)).setTag("fav");
				player.favoriteButton.setBackgroundResource(R.drawable.faverite_true);
			}
		}

	}
}
