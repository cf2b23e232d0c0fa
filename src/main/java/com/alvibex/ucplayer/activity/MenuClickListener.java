/*
 * Dispatches a tap in the song action menu by item position. 0 marks the song as favorite, 1 sets
 * it as ringtone, 2 shows its info, and any other position asks to confirm deletion.
 */
package com.alvibex.ucplayer.activity;

import android.content.DialogInterface;

class MenuClickListener implements DialogInterface.OnClickListener {
    final SongActionMenu owner;

    MenuClickListener(SongActionMenu owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            owner.setAsFavorite();
        } else if (which == 1) {
            owner.setAsRingtone();
        } else if (which == 2) {
            owner.showInfo();
        } else {
            owner.confirmDelete();
        }
    }
}
