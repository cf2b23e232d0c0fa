package com.triggertrap.seekarc;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A stand-in for the SeekArc library, which no registry serves: a seek bar drawn as an arc open at
 * the bottom (300 degrees, clockwise from the lower left), progress 0 to 100. Touching or dragging
 * along the arc sets the progress; only the members the app calls are here.
 */
public class SeekArc extends View {

    public interface OnSeekArcChangeListener {
        void onStartTrackingTouch(SeekArc seekArc);

        void onProgressChanged(SeekArc seekArc, int progress, boolean fromUser);

        void onStopTrackingTouch(SeekArc seekArc);
    }

    private static final int MAX = 100;
    private static final float START = 210f; // degrees clockwise from 12 o'clock
    private static final float SWEEP = 300f;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private final float thumbRadius;
    private int progress;
    private OnSeekArcChangeListener listener;

    /**
     * attrs go only to View, so layout attributes that the SeekArc library reads (max, start and
     * sweep angles, widths, colours) have no effect here; the arc is always 300 degrees, 0 to 100.
     */
    public SeekArc(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        thumbRadius = 8 * density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(4 * density);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        trackPaint.setColor(Color.GRAY);
        progressPaint.set(trackPaint);
        progressPaint.setColor(Color.CYAN);
    }

    public void setOnSeekArcChangeListener(OnSeekArcChangeListener listener) {
        this.listener = listener;
    }

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        update(progress, false);
    }

    private void update(int value, boolean fromUser) {
        progress = Math.max(0, Math.min(MAX, value));
        if (listener != null) {
            listener.onProgressChanged(this, progress, fromUser);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float r = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f - thumbRadius;
        if (r <= 0) {
            return;
        }
        arcBounds.set(cx - r, cy - r, cx + r, cy + r);
        float sweep = SWEEP * progress / MAX;
        // Canvas angles start at 3 o'clock, ours at 12 o'clock.
        canvas.drawArc(arcBounds, START - 90, SWEEP, false, trackPaint);
        canvas.drawArc(arcBounds, START - 90, sweep, false, progressPaint);
        double end = Math.toRadians(START + sweep);
        progressPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cx + (float) (r * Math.sin(end)), cy - (float) (r * Math.cos(end)), thumbRadius, progressPaint);
        progressPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onStartTrackingTouch(this);
                }
                // fall through: the touch point sets the progress too
            case MotionEvent.ACTION_MOVE:
                double angle = Math.toDegrees(Math.atan2(event.getX() - getWidth() / 2f, getHeight() / 2f - event.getY()));
                float along = (float) ((angle - START + 720) % 360);
                // A point in the gap at the bottom takes the nearer end.
                update(along <= SWEEP ? Math.round(along / SWEEP * MAX) : along < (SWEEP + 360) / 2 ? MAX : 0, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onStopTrackingTouch(this);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
