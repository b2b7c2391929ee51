/*
 * Shows every item of a BaseAdapter as a direct child of this LinearLayout, in adapter order,
 * without ListView scrolling or recycling. refreshViews must be called again whenever the adapter
 * data changes.
 */
package com.fenvolio.im.frame.view.sroll.list;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * 为ListView的LinearLayout形式
 */
public class LinearLayoutForListView extends LinearLayout {

    private BaseAdapter adapter;
    private OnClickListener itemClickListener = null;

    public LinearLayoutForListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinearLayoutForListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LinearLayoutForListView(Context context) {
        super(context);
    }

    /**
     * 刷新布局
     */
    public void refreshViews() {
        // Without an adapter the current children stay as they are.
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();

        removeAllViews();

        View view;
        for (int i = 0; i < count; i++) {
            // No convertView and no parent are passed, so each refresh builds new item views, and
            // getView must not depend on a parent.
            view = adapter.getView(i, null, null);
            view.setOnClickListener(itemClickListener);
            addView(view, i);
        }
    }
}
