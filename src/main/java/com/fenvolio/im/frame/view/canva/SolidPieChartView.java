/*
 * Draws a pie from per-slice sweep angles, with text labels inside the slices. Each setter stores
 * its array or the radius and calls invalidate. onDraw paints all slices first and then all
 * labels, walking the same running start angle twice.
 */
package com.fenvolio.im.frame.view.canva;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.fenvolio.im.frame.util.DensityUtil2;

/**
 * A full pie (no hole in the middle): slice i sweeps angle[i] degrees clockwise from twelve
 * o'clock after the slices before it, in colour i, with label i written in white at its middle.
 */
public class SolidPieChartView extends View {
    /**
     * Slice colours by index; slices past the end of this list are not drawn.
     */
    private static final String[] COLORS = {"#fa8874", "#f9a574", "#f3d357", "#5fd86a",
            "#73d4fa", "#74abf9", "#afb0fb", "#ac76f8"};

    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float[] angle;
    private String[] value;
    private int radius;

    public SolidPieChartView(Context context) {
        super(context);
        init(context);
    }

    public SolidPieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(DensityUtil2.dpToPx(context, 11f));
    }

    /**
     * The sweep of each slice in degrees (not cumulative); at most eight slices have colours.
     */
    public void setAngle(float[] angle) {
        this.angle = angle;
        invalidate();
    }

    /**
     * The label of each slice; an empty or missing label writes nothing.
     */
    public void setValue(String[] value) {
        this.value = value;
        invalidate();
    }

    /**
     * The pie's radius in pixels; the pie is drawn in the square of twice that size at the top
     * left of the view.
     */
    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (angle == null || radius <= 0) {
            return;
        }
        // The oval is a square, so drawArc draws a circle of the given radius.
        bounds.set(0, 0, radius * 2, radius * 2);
        Paint.FontMetrics metrics = labelPaint.getFontMetrics();
        // Offset from the text's vertical centre to its baseline, so each label is centred on its
        // anchor point instead of sitting above it.
        float baseLine = (metrics.bottom - metrics.top) / 2 - metrics.bottom;
        // Canvas angles start at three o'clock and grow clockwise, so 270 is twelve o'clock.
        float start = 270;
        int slices = Math.min(angle.length, COLORS.length);
        for (int i = 0; i < slices; i++) {
            slicePaint.setColor(Color.parseColor(COLORS[i]));
            canvas.drawArc(bounds, start, angle[i], true, slicePaint);
            start += angle[i];
        }
        // Labels after all slices, so a later slice never covers an earlier label.
        start = 270;
        for (int i = 0; i < slices; i++) {
            if (value != null && i < value.length && value[i] != null && !value[i].isEmpty()) {
                double middle = Math.toRadians(start + angle[i] / 2);
                // Labels sit at 0.6 of the radius along the slice's middle angle. For example,
                // radius 100 and a first sweep of 90 give a middle of 315 degrees, so x = 100 +
                // 0.707 * 60 ≈ 142.4 and y ≈ 57.6.
                float x = radius + (float) (Math.cos(middle) * radius * 0.6);
                float y = radius + (float) (Math.sin(middle) * radius * 0.6);
                canvas.drawText(value[i], x, y + baseLine, labelPaint);
            }
            // The angle advances even for slices without a label, so later labels stay over their
            // own slices.
            start += angle[i];
        }
    }
}
