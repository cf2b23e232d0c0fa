/*
 * Opens PlayerSettingThemActivity when the fragment's theme button is tapped, starting it from the
 * fragment's context with an explicit Intent that carries no extras.
 */
package com.alvibex.ucplayer.theme;

import android.content.Intent;
import android.view.View;

import com.alvibex.ucplayer.settings.PlayerSettingThemActivity;

class PlayFragmentSettingsClickListener implements View.OnClickListener {
    final PlayFragment fragment;

    PlayFragmentSettingsClickListener(PlayFragment owner) {
        fragment = owner;
    }

    @Override
    public void onClick(View view) {
        fragment.context.startActivity(new Intent(fragment.context, PlayerSettingThemActivity.class));
    }
}
