/*
 * Asks AssignmentFragment for more data when its NestedScrollView reaches the very bottom while
 * the list is visible.
 */
package com.fenvolio.im.v3.answer.fragment;

import androidx.core.widget.NestedScrollView;

class AssignmentScrollChangeListener implements NestedScrollView.OnScrollChangeListener {

    final AssignmentFragment fragment;

    AssignmentScrollChangeListener(AssignmentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChange(NestedScrollView nestedScrollView,
                               int scrollX, int scrollY,
                               int oldScrollX, int oldScrollY) {
        // The bottom is reached only when scrollY exactly equals the child's height minus the
        // viewport height; a 2400 px child in a 1600 px view fires at 800.
        if (scrollY == (nestedScrollView.getChildAt(0).getMeasuredHeight() - nestedScrollView.getMeasuredHeight())) {
            if (fragment.isListVisible()) {
                fragment.initData();
            }
        }
    }
}
