package com.alvibex.ucplayer.settings;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Keeps the running fade step in SkinBackground.animator, so applySkin can cancel it.
 */
class FadeAnimatorListener extends AnimatorListenerAdapter {
    final FadeHandler handler;

    FadeAnimatorListener(FadeHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Stored on start, not on creation, so the field names the step now running.
        this.handler.owner.animator = animation;
    }
}
