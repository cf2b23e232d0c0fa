/*
 * Opens the picture settings screen: a click on the panel's skin button starts
 * PlayerSettingPicActivity from the owner's activity, with no extras in the intent.
 */
package com.alvibex.ucplayer.activity;

import android.content.Intent;
import android.view.View;

import com.alvibex.ucplayer.settings.PlayerSettingPicActivity;

class PictureSettingClickListener implements View.OnClickListener {
    final MainPanelController owner;

    PictureSettingClickListener(MainPanelController controller) {
        owner = controller;
    }

    @Override
    public void onClick(View v) {
			Intent intent = new Intent(owner.activity, PlayerSettingPicActivity.class);
			owner.activity.startActivity(intent);
    }
}
