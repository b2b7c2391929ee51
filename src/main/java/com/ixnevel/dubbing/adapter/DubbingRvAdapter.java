/*
 * Sets grid span sizes for a multi-type list: item type 0 takes every column of the row, and every
 * other type takes one column.
 */
package com.ixnevel.dubbing.adapter;

import androidx.recyclerview.widget.GridLayoutManager;

import com.example.ui.adapterv1.MultiItemAdapter;

public class DubbingRvAdapter extends MultiItemAdapter {

    @Override
    public int resolveSpanSize(int itemType, GridLayoutManager layoutManager) {
        // item type 0 spans the full row
        if (itemType == 0) {
            // Returning the span count fills the row whatever the column number.
            return layoutManager.getSpanCount();
        }
        return 1;
    }
}
