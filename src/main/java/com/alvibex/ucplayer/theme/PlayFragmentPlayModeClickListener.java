/*
 * Advances the play mode stored under "playmodel" one step on each click, updating the mode icon
 * and showing a short toast that names the new mode.
 */
package com.alvibex.ucplayer.theme;

import android.view.View;
import android.widget.Toast;

import com.alvibex.ucplayer.R;

class PlayFragmentPlayModeClickListener implements View.OnClickListener {
    final PlayFragment fragment;

    PlayFragmentPlayModeClickListener(PlayFragment owner) {
        fragment = owner;
    }

    @Override
    public void onClick(View view) {
        // Cycles order -> list loop -> single loop -> random -> order.
        fragment.playMode = fragment.preferences.getInt("playmodel", 0);
        if (fragment.playMode == 0) {
            fragment.editor.putInt("playmodel", 1);
            fragment.modeButton.setBackgroundResource(R.drawable.play_loop);
            Toast.makeText(fragment.context, fragment.context.getText(R.string.play_model_list_loop), Toast.LENGTH_SHORT).show();
        } else if (fragment.playMode == 1) {
            fragment.editor.putInt("playmodel", 2);
            fragment.modeButton.setBackgroundResource(R.drawable.play_one);
            Toast.makeText(fragment.context, fragment.context.getText(R.string.play_model_sigle_loop), Toast.LENGTH_SHORT).show();
        } else if (fragment.playMode == 2) {
            fragment.editor.putInt("playmodel", 3);
            fragment.modeButton.setBackgroundResource(R.drawable.play_random);
            Toast.makeText(fragment.context, fragment.context.getText(R.string.play_model_list_random), Toast.LENGTH_SHORT).show();
        } else if (fragment.playMode == 3) {
            fragment.editor.putInt("playmodel", 0);
            fragment.modeButton.setBackgroundResource(R.drawable.play_order);
            Toast.makeText(fragment.context, fragment.context.getText(R.string.play_model_list_order), Toast.LENGTH_SHORT).show();
        }
        // commit writes synchronously, so the next click's getInt sees the new value; a stored
        // value outside 0 to 3 matches no branch, so nothing changes.
        fragment.editor.commit();
    }
}
