/*
 * Applies a playback position in milliseconds, carried in a message's what field, to the
 * fragment's elapsed-time text and seek bar on the handler's thread.
 */
package com.alvibex.ucplayer.theme;

import android.os.Handler;
import android.os.Message;

class PlayHandler extends Handler {
    final PlayFragment fragment;

    PlayHandler(PlayFragment owner) {
        super();
        fragment = owner;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        fragment.startTimeText.setText(fragment.timeFormat.format(message.what));
        fragment.seekBar.setProgress(message.what);
    }
}
