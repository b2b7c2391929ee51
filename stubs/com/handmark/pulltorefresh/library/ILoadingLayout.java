/*
 * Stands in for Android-PullToRefresh's ILoadingLayout (served by no registry): the texts the
 * pull indicator shows.
 */
package com.handmark.pulltorefresh.library;

/**
 * Only the three labels; the library's interface also sets the last-updated label, loading
 * drawable and typeface.
 */
public interface ILoadingLayout {

    void setPullLabel(CharSequence label);

    void setRefreshingLabel(CharSequence label);

    void setReleaseLabel(CharSequence label);
}
