/*
 * Extends a row-wrapping flow layout with an adapter-driven fill that rebuilds every child view at
 * once, with no recycling.
 */
package com.ixnevel.corelib.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A layout that wraps its items into rows, filled from an adapter.
 */
public class FlowLayout extends org.apmem.tools.layouts.FlowLayout {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Replaces the items with the adapter's views.
     */
    public void setAdapter(FlowItemAdapter<?> adapter) {
        // Old children are cleared first, so a later data change shows up only after another
        // setAdapter call.
        removeAllViews();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            addView(adapter.getView(getContext(), this, i));
        }
    }
}
