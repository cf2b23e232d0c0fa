package com.alvibex.ucplayer.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Closes the rate dialog and opens this app's page in the store.
 */
class RateNowClickListener implements View.OnClickListener {
    final MainSongsController owner;

    RateNowClickListener(MainSongsController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first, so it is already gone even if the store cannot be opened.
        owner.rateDialog.dismiss();
        owner.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + owner.activity.getPackageName())));
    }
}
