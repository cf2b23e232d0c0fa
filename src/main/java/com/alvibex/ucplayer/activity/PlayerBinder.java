package com.alvibex.ucplayer.activity;

import android.os.Binder;

/**
 * In-process binder that hands the service object straight to bound clients.
 */
public class PlayerBinder extends Binder {

    //reference to service to bind to activities and fragments
    final PhotoPlayerService service;

    public PlayerBinder (PhotoPlayerService musicService) {
        service=musicService;
    }

    //return service
    public PhotoPlayerService getService() {

        return service;
    }

}
