/*
 * On binding, hands the player service to the search activity and registers the activity for
 * song-change and pause callbacks. On the first connection it also builds the song menu and the
 * result adapter, both sharing that service.
 */
package com.alvibex.ucplayer.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Bind player service to the adapter
 */
class SearchServiceConnection implements ServiceConnection {
    
    final PhotoPlayerSearchActivity screen;
    
    SearchServiceConnection(PhotoPlayerSearchActivity searchActivity) {
        screen = searchActivity;
    }
    
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        //get service
        PlayerBinder binder = (PlayerBinder)service;
        screen.playerService = binder.getService();
        if (screen.playerService != null) {
            //set listeners
            screen.playerService.setSongChangeListener(screen);
            screen.playerService.setPauseListener(screen);
            // The null check on songMenu makes this setup run once, so a reconnect reuses the
            // existing menu and adapter.
            if (screen.songMenu == null) {
                //song menu for long clicks
                screen.songMenu = new SongActionMenu(screen);
                //pass service to adapter for onclick event playback
                screen.searchAdapter = new SongsAdapter(screen, screen.songMenu);
                // Adapter and menu both hold the service, so row clicks and menu actions play
                // through it.
                screen.searchAdapter.setService(screen.playerService);
                screen.songMenu.bindPlayer(screen.playerService);
                screen.songMenu.setSongsAdapter(screen.searchAdapter);
            }
        }
    }
    
    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
