/*
 * Keeps the activity's record of the statistics list's scrolling up to date. When scrolling stops,
 * the first visible item is selected.
 */
package com.fenvolio.im.v2.campus.activity;

import androidx.recyclerview.widget.RecyclerView;

/*
 监听预习统计条目是否被滚动
 **/
class StatisticsScrollListener extends RecyclerView.OnScrollListener {

    final PreviewStatisticsActivity activity;

    StatisticsScrollListener(PreviewStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                activity.selectItem(activity.layoutManager.findFirstVisibleItemPosition());
                break;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Events with no horizontal movement are skipped, so scrollOffset holds the sum of
        // horizontal movement, followed by a radius update.
        if (dx != 0) {
            activity.scrollOffset += dx;
            activity.updateItemRadius();
        }
    }

}
