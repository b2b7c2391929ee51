/*
 * Loads the next page once the NestedScrollView reaches its exact bottom, where scrollY equals the
 * child's height minus the view's height: a 2400-pixel child in a 1600-pixel view fires at 800.
 * The load happens only while the footer is visible, the server has not reported the last page,
 * and loading is false.
 */
package com.fenvolio.im.v3.fragment.course;

import androidx.core.widget.NestedScrollView;

class CourseCardNestedScrollListener implements NestedScrollView.OnScrollChangeListener {
    final CourseCardFragment fragment;

    CourseCardNestedScrollListener(CourseCardFragment courseCardFragment) {

        this.fragment = courseCardFragment;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
            boolean loadedAll = fragment.loadedAll;//服务器是否已无数据
            boolean visible = fragment.isLoadMoreVisible();
            if (visible && !loadedAll && !fragment.loading) {
                fragment.initData();
            }
        }
    }
}
