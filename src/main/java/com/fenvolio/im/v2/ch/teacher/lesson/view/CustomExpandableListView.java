/*
 * Makes an ExpandableListView report the full height of all its rows instead of a fixed,
 * scrollable height, so a parent layout can size it to show every group and child.
 */
package com.fenvolio.im.v2.ch.teacher.lesson.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

/**
 * 自定义ExpandableListView,完全展开不会出现滚动条
 */
public class CustomExpandableListView extends ExpandableListView{
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps the mode in the top two bits, so the size must fit in the lower 30;
        // MAX_VALUE >> 2 is the largest size that does. AT_MOST with that size lets the list
        // measure every row.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);

    }

    public CustomExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomExpandableListView(Context context) {
        super(context);
    }

    public CustomExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
