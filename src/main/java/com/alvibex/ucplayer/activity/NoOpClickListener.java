/*
 * Dialog button listener that does nothing, so the button only closes the dialog, as AlertDialog
 * buttons do by default.
 */
package com.alvibex.ucplayer.activity;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
    final SongActionMenu owner;

    NoOpClickListener(SongActionMenu owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
