/*
 * Toggles the favorite flag of the panel's current item when its favorite button is clicked. The
 * flag is written to the media store row with that item's _id, copied as a tag onto the SongInfo
 * at the service's current index, and shown by swapping the button's drawable. Clearing the flag
 * while the service's playlistType is 5 also drops the song from the playlist. Playback then moves
 * on, or, once the list is empty, the songs from playlistManager.getSongs(3, "", "") are swapped
 * in and the first of them is loaded.
 */
package com.alvibex.ucplayer.theme;

import android.view.View;

import com.alvibex.ucplayer.R;
import com.alvibex.ucplayer.activity.PhotoPlayerService;
import com.alvibex.ucplayer.activity.SongInfo;

import java.io.IOException;

class DefaultPanelFavoriteClickListener implements View.OnClickListener {
    final DefaultPlayerPanel controller;

    DefaultPanelFavoriteClickListener(DefaultPlayerPanel panel) {
        super();
        controller = panel;
    }

    @Override
    public void onClick(View view) {
        // values is a ContentValues shared through the panel, so it is emptied first to keep keys
        // from an earlier update out of this one.
        controller.values.clear();
        // The composer column holds the favorite flag ("fav" or "ok").
        if(controller.currentItem != null && controller.currentItem.getTag() != null && controller.currentItem.getTag().equals("fav"))
        {
            controller.values.put("composer", "ok");
            controller.resolver.update(controller.contentUri, controller.values, "_id=" + controller.currentItem.getId(), null);
            // The SongInfo is retagged only when currentIndex lies inside the playlist; otherwise
            // just the stored flag changes and the button keeps its drawable.
            if(controller.playerService.getPlaylist() != null && controller.playerService.getPlaylist().size() > 0 && PhotoPlayerService.currentIndex >= 0 && PhotoPlayerService.currentIndex < controller.playerService.getPlaylist().size())
            {
                controller.playlistItems = controller.playerService.getPlaylist();
                ((SongInfo)controller.playlistItems.get(PhotoPlayerService.currentIndex)).setTag("ok");
                controller.favoriteButton.setBackgroundResource(R.drawable.favorite_false);
                // In playlistType 5 a song that loses its flag leaves the current list, and the
                // list panel is refreshed from the service right after the removal.
                if(controller.playerService.playlistType == 5)
                {
                    controller.playlistItems = controller.playerService.getPlaylist();
                    // Removing at currentIndex shifts later items down by one, so the index steps
                    // back for playNext to land on the song that followed.
                    controller.playlistItems.remove(PhotoPlayerService.currentIndex);
                    PhotoPlayerService.currentIndex--;
                    controller.curListPanel.setItems(controller.playerService.getPlaylist());
                    if(controller.playerService.getPlaylist().size() > 0)
                    {
                        try
                        {
                            controller.playerService.playNext();
                        }
                        catch(IOException e)
                        {
                            e.printStackTrace();
                        }
                    } else
                    {
                        // The list is empty here, so it is refilled and playback restarts at index
                        // 0 with loadTrack rather than playNext.
                        controller.playlistItems = controller.playlistManager.getSongs(3, "", "");
                        controller.playerService.setPlaylist(controller.playlistItems, 3, "", "");
                        controller.curListPanel.setItems(controller.playerService.getPlaylist());
                        PhotoPlayerService.currentIndex = 0;
                        try
                        {
                            controller.playerService.loadTrack(PhotoPlayerService.currentIndex);
                        }
                        catch(IOException e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } else
        if(controller.currentItem != null)
        {
            // Any tag other than "fav", including a null tag, counts as not favorite, so a click
            // here sets the flag.
            controller.values.put("composer", "fav");
            controller.resolver.update(controller.contentUri, controller.values, "_id=" + controller.currentItem.getId(), null);
            if(controller.playerService != null && controller.playerService.getPlaylist() != null && controller.playerService.getPlaylist().size() > 0 && PhotoPlayerService.currentIndex < controller.playerService.getPlaylist().size())
            {
                controller.playlistItems = controller.playerService.getPlaylist();
                ((SongInfo)controller.playlistItems.get(PhotoPlayerService.currentIndex)).setTag("fav");
                controller.favoriteButton.setBackgroundResource(R.drawable.faverite_true);
            }
        }
    }
}
