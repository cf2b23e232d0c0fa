/*
 * Opens PlayerEqualizerActivity when the equalizer button is tapped, starting it from the
 * fragment's context.
 */
package com.alvibex.ucplayer.theme;

import android.content.Intent;
import android.view.View;

import com.alvibex.ucplayer.equalizer.PlayerEqualizerActivity;

class PlayFragmentEqualizerClickListener implements View.OnClickListener {
    final PlayFragment fragment;

    PlayFragmentEqualizerClickListener(PlayFragment owner) {
        fragment = owner;
    }

    @Override
    public void onClick(View view) {
        // The Intent names the activity class directly, so no other app is asked to handle it.
        fragment.context.startActivity(new Intent(fragment.context, PlayerEqualizerActivity.class));
    }
}
