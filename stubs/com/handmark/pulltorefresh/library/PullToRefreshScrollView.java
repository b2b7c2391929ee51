/*
 * Stands in for Android-PullToRefresh's PullToRefreshScrollView (served by no registry): a
 * PullToRefreshBase around a ScrollView.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context) {
        this(context, null);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        // The attrs argument is ignored here, while the library's version passes it to the
        // ScrollView it creates and gives that view an id.
        return new ScrollView(context);
    }

    @Override
    protected boolean isReadyForPullStart() {
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ScrollView scroll = getRefreshableView();
        View child = scroll.getChildAt(0);
        // With no child this returns true; the library's version returns false and compares
        // against the pull view's own height.
        return child == null || scroll.getScrollY() >= child.getHeight() - scroll.getHeight();
    }
}
