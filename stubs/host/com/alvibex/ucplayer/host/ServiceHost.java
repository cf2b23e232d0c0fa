package com.alvibex.ucplayer.host;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.alvibex.ucplayer.activity.PhotoPlayerService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * A stand-in for the system's service manager, for tests under Robolectric: Robolectric does not
 * create a bound service by itself, so this creates PhotoPlayerService once and hands its binder
 * to every bindService call, as the system does for a service in the app's own process.
 */
public class ServiceHost {
    public static PhotoPlayerService start() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, PhotoPlayerService.class);
        // Created here at once, not on first bindService as Android does.
        PhotoPlayerService service = Robolectric.buildService(PhotoPlayerService.class, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, PhotoPlayerService.class), service.onBind(intent));
        return service;
    }
}
