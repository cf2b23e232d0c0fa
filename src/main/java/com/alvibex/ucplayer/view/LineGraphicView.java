/*
 * onDraw maps each value in data to a point on a padded vertical scale from 0 to max and joins
 * neighbouring points. setData only stores its arguments, so a caller has to invalidate the view
 * to see the new curve. Values may be any Number, since each one is read through doubleValue.
 */
package com.alvibex.ucplayer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Equalizer curve: a line through the values in data, drawn on a 0 to max scale with a faint
 * guide line every step.
 */
public class LineGraphicView extends View {
    public List data = new ArrayList();
    int max = 1;
    int step = 1;
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineGraphicView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List data, int max, int step) {
        this.data = data;
        this.max = max;
        this.step = step;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // An 8 dp margin on every side, so the line and the dots are not cut at the edges.
        float pad = 8 * getResources().getDisplayMetrics().density;
        float width = getWidth() - 2 * pad;
        float height = getHeight() - 2 * pad;
        // guide lines stay at least one pad apart
        int every = step;
        // The spacing grows by step until lines are at least one pad apart. For example, with step
        // 1, max 12, a height of 60 and a pad of 16: 3 gives 15, which is too close, and 4 gives
        // 20, so lines are drawn at 0, 4, 8 and 12.
        while (every < max && every * height / max < pad) {
            every += step;
        }
        paint.setStrokeWidth(1);
        paint.setColor(0x33FFFFFF);
        for (int value = 0; value <= max; value += every) {
            // Value 0 sits on the bottom margin and max on the top one.
            float y = pad + height - value * height / max;
            canvas.drawLine(pad, y, pad + width, y, paint);
        }
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(0xFFFE8023);
        float lastX = 0;
        float lastY = 0;
        for (int i = 0; i < data.size(); i++) {
            // A single value is centred. Otherwise the points spread evenly from edge to edge; for
            // example, five values over a width of 400 fall at 0, 100, 200, 300 and 400 past the
            // pad.
            float x = data.size() == 1 ? pad + width / 2 : pad + i * width / (data.size() - 1);
            // Values are not clamped, so anything outside 0 to max is drawn past the margin.
            float y = pad + height - (float) (((Number) data.get(i)).doubleValue() * height / max);
            if (i > 0) {
                canvas.drawLine(lastX, lastY, x, y, paint);
            }
            canvas.drawCircle(x, y, 2 * paint.getStrokeWidth(), paint);
            lastX = x;
            lastY = y;
        }
    }
}
