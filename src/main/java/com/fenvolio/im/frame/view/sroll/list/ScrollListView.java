/*
 * A ListView that measures itself tall enough to hold all its rows, for use inside a scrolling
 * parent.
 */
package com.fenvolio.im.frame.view.sroll.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class ScrollListView extends ListView {

    public ScrollListView(Context context) {
        super(context);
    }




    @Override
    protected void onMeasure(int widthMeasureSpec,int heightMeasureSpec)
    {
        //下面这个参数是Int_MAX >> 2
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        // Only the height spec is replaced. Under AT_MOST, ListView measures the sum of its row
        // heights, so no row is left to scroll to.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    public ScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
