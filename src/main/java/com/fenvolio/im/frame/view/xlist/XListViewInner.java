/*
 * Changes only measurement; pulling, refresh and load-more behave as in XListView.
 */
package com.fenvolio.im.frame.view.xlist;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An {@link XListView} placed inside a scrolling page: it measures all its rows at full height
 * and leaves the scrolling to the page.
 */
public class XListViewInner extends XListView {

    public XListViewInner(Context context) {
        super(context);
    }

    public XListViewInner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XListViewInner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with the largest size that fits a MeasureSpec makes ListView measure every row
        // and take their total height. The top two bits of a MeasureSpec hold the mode, hence the
        // >> 2.
        super.onMeasure(widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
