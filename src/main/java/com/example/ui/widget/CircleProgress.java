/*
 * Draws a ring progress view from two stroke paints and a progress value kept within 0..max. Each
 * setter changes a paint or a value and calls invalidate. onDraw recomputes the ring bounds every
 * time from the current size and stroke widths.
 */
package com.example.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Progress ring: a faint full circle with the finished part drawn over it clockwise from twelve
 * o'clock, in proportion to progress / max.
 */
public class CircleProgress extends View {

    private final Paint finishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unfinishedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringRect = new RectF();

    private int max = 100;
    /**
     * This always stays within 0..max because setProgress clamps it.
     */
    private float progress;

    public CircleProgress(Context context) {
        this(context, null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        finishedPaint.setStyle(Paint.Style.STROKE);
        finishedPaint.setColor(Color.WHITE);
        unfinishedPaint.setStyle(Paint.Style.STROKE);
        unfinishedPaint.setColor(Color.TRANSPARENT);
    }

    public void setMax(int max) {
        // Zero or negative values are ignored, which keeps the division in onDraw away from zero.
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }

    public void setProgress(float progress) {
        // For example, with max 100, 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    public void setProgress(int progress) {
        setProgress((float) progress);
    }

    public void setFinishedStrokeColor(int color) {
        finishedPaint.setColor(color);
        invalidate();
    }

    public void setFinishedStrokeWidth(float width) {
        finishedPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setUnfinishedStrokeWidth(float width) {
        unfinishedPaint.setStrokeWidth(width);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so half the wider stroke is inset on every side;
        // otherwise the ring would be clipped at the view's edges.
        float inset = Math.max(finishedPaint.getStrokeWidth(), unfinishedPaint.getStrokeWidth()) / 2;
        ringRect.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(ringRect, 0, 360, false, unfinishedPaint);
        // The arc starts at -90 degrees (twelve o'clock) and sweeps clockwise. Progress 25 of max
        // 100 gives 25 / 100 * 360 = 90 degrees, a quarter ring; the division is in float because
        // progress is a float.
        canvas.drawArc(ringRect, -90, progress / max * 360f, false, finishedPaint);
    }
}
