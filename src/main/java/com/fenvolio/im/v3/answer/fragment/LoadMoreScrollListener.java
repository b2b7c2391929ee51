/*
 * Fetches the next page for AssCardSearchFragment when its NestedScrollView reaches the end of its
 * content, but only while the load-more footer is visible.
 */
package com.fenvolio.im.v3.answer.fragment;

import androidx.core.widget.NestedScrollView;

class LoadMoreScrollListener implements NestedScrollView.OnScrollChangeListener {
    final AssCardSearchFragment fragment;

    LoadMoreScrollListener(AssCardSearchFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The content height comes from the scroll view's first child, and the test is exact equality.
     * With a 2400-pixel child in an 1800-pixel view it passes only at scrollY 600, and a load
     * starts only if the footer shows that more pages remain.
     */
    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Reached the bottom of the scroll content: load the next page
        if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
            if (fragment.isListVisible()) {
                fragment.initData();
            }
        }
    }
}
