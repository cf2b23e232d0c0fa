package com.alvibex.ucplayer.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens this app's page in the store.
 */
class RateClickListener implements View.OnClickListener {
    final MainPanelController owner;

    RateClickListener(MainPanelController controller) {
        owner = controller;
    }

    @Override
    public void onClick(View v) {
        // The market: scheme needs an installed app that handles it; with none, startActivity
        // throws ActivityNotFoundException.
        owner.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + owner.activity.getPackageName())));
    }
}
