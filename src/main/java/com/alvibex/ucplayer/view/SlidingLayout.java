package com.alvibex.ucplayer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Follows a sideways drag on the touch view; released past a third of its width it calls the
 * close callback, otherwise it springs back.
 */
public class SlidingLayout extends RelativeLayout implements View.OnTouchListener {
    OnCloseCallback closeCallback;
    float downX;

    public SlidingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSlidingFinishListener(OnCloseCallback callback) {
        this.closeCallback = callback;
    }

    public void setTouchView(View touchView) {
        touchView.setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                // the content moves with the finger
                scrollTo((int) (downX - event.getRawX()), 0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Either direction counts. With width 900, a drag of more than 300 px closes; with
                // no callback the layout springs back.
                if (Math.abs(event.getRawX() - downX) > getWidth() / 3 && closeCallback != null) {
                    closeCallback.onClose();
                } else {
                    scrollTo(0, 0);
                }
                break;
        }
        // Returning true keeps the MOVE and UP events of the gesture coming to this listener.
        return true;
    }
}
