/*
 * Gives grid spans for ChooseTextBookActivity's list: detail items take one cell, every other item
 * fills the whole row.
 */
package com.galnerex.practive.ui;

import androidx.recyclerview.widget.GridLayoutManager;

import com.ixnevel.corelib.core.network.service.practice.entity.TextBookSelectInfoDetail;

class TextBookSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final ChooseTextBookActivity activity;
    final int spanCount;

    TextBookSpanSizeLookup(ChooseTextBookActivity activity, int spanCount) {
        this.activity = activity;
        this.spanCount = spanCount;
    }

    @Override
    public int getSpanSize(int position) {
        // With spanCount 3, a TextBookSelectInfoDetail gets 1 and any other item gets 3; an empty
        // adapter also gives full width.
        boolean flag = activity.adapter.getDataSize() > 0 && activity.adapter.getItem(position) instanceof TextBookSelectInfoDetail;
        return flag ? 1 : spanCount;
    }
}
