/*
 * setSearching switches the sweep on or off and redraws. animateStep turns the sweep only while
 * searching, so steps that arrive after searching stops leave the picture still.
 */
package com.alvibex.ucplayer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Radar shown on the scan screen: three rings, and while searching a sector that sweeps one step
 * further round on each animateStep.
 */
public class ScanView extends View {
    boolean searching;
    int angle;
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    RectF bounds = new RectF();

    public ScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSearching(boolean searching) {
        this.searching = searching;
        invalidate();
    }

    public void animateStep() {
        if (searching) {
            // At 6 degrees a step, 60 steps make a full turn, and the modulo keeps angle within 0
            // to 354.
            angle = (angle + 6) % 360;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The outer ring fits the shorter side, less 2 px, so the stroke is not clipped at the
        // edge.
        float radius = Math.min(cx, cy) - 2;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setColor(0xAAFFFFFF);
        for (int i = 1; i <= 3; i++) {
            canvas.drawCircle(cx, cy, radius * i / 3, paint);
        }
        if (searching) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0x88FE8023);
            bounds.set(cx - radius, cy - radius, cx + radius, cy + radius);
            // A 45-degree wedge that starts at angle. Canvas angles grow clockwise from three
            // o'clock, and useCenter set to true fills the wedge to the centre.
            canvas.drawArc(bounds, angle, 45, true, paint);
        }
    }
}
