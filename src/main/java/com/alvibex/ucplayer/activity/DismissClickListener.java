/*
 * Closes the rate dialog built in showRateDialog without doing anything else; it serves as the
 * dialog's cancel button.
 */
package com.alvibex.ucplayer.activity;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final MainSongsController owner;

    DismissClickListener(MainSongsController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.rateDialog.dismiss();
    }
}
