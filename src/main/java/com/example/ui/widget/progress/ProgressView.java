/*
 * Draws a horizontal bar from the left edge that fills a percentage of the view's width, in a
 * paint that starts red and can be recolored. The size is cached from onSizeChanged, and
 * setProgress stores the percent and invalidates the view to trigger a redraw.
 */
package com.example.ui.widget.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class ProgressView extends View {

    private Paint paint;
    /**
     * Set only in onSizeChanged, so it is zero until the first layout and nothing visible is drawn
     * before then.
     */
    private int width;
    private int height;
    private int progress;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(10);
        paint.setColor(Color.RED);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Integer math: a width of 300 and progress 45 give a bar 13500/100 = 135 px wide.
        // Multiplying before dividing keeps precision.
        canvas.drawRect(0, 0, width * progress / 100, height, paint);
        super.onDraw(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        width = w;
        height = h;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setProgress(int percent) {
        progress = percent;
        invalidate();
    }
}
