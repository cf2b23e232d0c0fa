package com.alvibex.ucplayer.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

//class to connect to service for binding for PlayerMainActivity
class PlayerServiceConnection implements ServiceConnection {


    /**
     * Receives the bound service and is updated as the connection comes and goes.
     */
    final PhotoPlayerMainActivity activity;

    PlayerServiceConnection(PhotoPlayerMainActivity mainActivity) {
        activity = mainActivity;
    }

    //connect to the service
    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // Only works for a binder made in this process, because the IBinder is cast straight to
        // PlayerBinder.
        PlayerBinder binder = (PlayerBinder) service;
        //get service
        activity.playerService = binder.getService();
        //register the activity as listener on the service
        activity.playerService.setSongChangeListener(activity);
        activity.playerService.setPauseListener(activity);
        // Controller and view are attached only on the first connect; after that pendingRefresh is
        // true and a reconnect just refreshes.
        if (!activity.pendingRefresh) {
            //attach service to controller
            activity.playerController.setService(activity.playerService);
            activity.songsController.attach(activity.playerController,activity.playerService);
        }
        activity.songsController.refreshCurrentList();
        //show the current song if there is one
        if (activity.playerService.currentSong != null) {
            activity.playerController.updateNowPlaying(activity.playerService.currentSong);
        }
        // Set on every connect, unlike the card controller, so the panel always holds the latest
        // service.
        activity.panelController.bindPlayer(activity.playerService);
        activity.pendingRefresh = true;
    }

    //disconnect
    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Cleared so the next connect attaches the service to the controller and view again.
        activity.pendingRefresh = false;
    }

}
