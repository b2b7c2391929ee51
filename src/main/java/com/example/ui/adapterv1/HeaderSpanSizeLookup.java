/*
 * Gives a grid's header rows and every row after the data the full width, and each data row the
 * adapter's spanSize, telling them apart by header and inner item counts.
 */
package com.example.ui.adapterv1;

import androidx.recyclerview.widget.GridLayoutManager;

class HeaderSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final HeaderViewRecyclerAdapter adapter;
    final GridLayoutManager manager;

    HeaderSpanSizeLookup(HeaderViewRecyclerAdapter adapter, GridLayoutManager manager) {
        this.adapter = adapter;
        this.manager = manager;
    }

    @Override
    public int getSpanSize(int position) {
        // positions outside the data range take the full row
        if (position < adapter.getHeaderCount() ||
                position >= adapter.getHeaderCount() + adapter
                        .getInnerItemCount()) {
            // E.g. 1 header, 4 data rows, 3 spans: positions 0 and 5 return 3.
            return manager.getSpanCount();
        } else {
            return adapter.spanSize;
        }
    }
}
