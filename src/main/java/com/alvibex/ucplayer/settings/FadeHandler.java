/*
 * Drives the fading background of a SkinBackground. Each message animates the image view's
 * background from the previous palette color to the next one over 2 seconds, then picks a new
 * random next index. While fadeEnabled stays true the handler reposts itself every 4 seconds, so
 * the one message sent by applySkin starts a loop. The loop ends once the flag is false or the
 * queue is cleared.
 */
package com.alvibex.ucplayer.settings;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.animation.DecelerateInterpolator;

class FadeHandler extends Handler {
    final SkinBackground owner;

    FadeHandler(SkinBackground owner) {
        this.owner = owner;
    }

    @Override
    @TargetApi(value = Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (this.owner.fadeEnabled) {
            // The next tick is queued before animating. With a 4000 ms delay and a 2000 ms fade,
            // each fade ends about 2 seconds before the next one starts.
            this.owner.fadeHandler.sendEmptyMessageDelayed(0, 4000L);

            ObjectAnimator animator = ObjectAnimator.ofInt(this.owner.imageView, "backgroundColor", new int[]{this.owner.colors[this.owner.previousIndex], this.owner.colors[this.owner.nextIndex]});
            animator.setInterpolator(new DecelerateInterpolator());
            animator.setEvaluator(new ArgbEvaluator());
            animator.setDuration(2000L);
            animator.addListener(new FadeAnimatorListener(this));
            animator.start();
            this.owner.previousIndex = this.owner.nextIndex;
            // Math.random() lies in [0,1), so the index is 0 to 4; for example 0.73 * 5 = 3.65
            // gives 3. It can equal the previous index, which gives a fade to the same color.
            this.owner.nextIndex = (int) (Math.random() * 5.0);
        }

    }
}
