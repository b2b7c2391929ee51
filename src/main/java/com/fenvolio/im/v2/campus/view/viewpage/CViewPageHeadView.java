/*
 * Custom view that draws one filled bar. The bar's width is the view's width divided by the page
 * count, and its left edge sits at position times that width. CampusViewPagerHelper, in the same
 * package, drives it through the package-private setters.
 */
package com.fenvolio.im.v2.campus.view.viewpage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The line under the schoolyard tabs: as wide as one tab, it follows the pager as it moves.
 */
public class CViewPageHeadView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pageCount = 1;
    private float position;

    public CViewPageHeadView(Context context) {
        super(context);
    }

    public CViewPageHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    final void setIndicatorColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    final void setPageCount(int pageCount) {
        // Kept at 1 or more so onDraw never divides by zero when the page list is empty.
        this.pageCount = Math.max(1, pageCount);
        invalidate();
    }

    /**
     * Moves the line to the page position, e.g. 1.5 puts it halfway between the second and third
     * tab.
     */
    final void setPosition(float position) {
        this.position = position;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float tabWidth = (float) getWidth() / pageCount;
        // For example, width 300 and 3 pages give a tabWidth of 100, so position 1.5 draws the bar
        // from 150 to 250.
        canvas.drawRect(position * tabWidth, 0, (position + 1) * tabWidth, getHeight(), paint);
    }
}
