/*
 * Scrolls the RecyclerView sideways by the remaining gap. For example, aimOffset 300 and
 * scrollOffset 120 give scrollBy(180, 0); a negative gap scrolls back.
 */
package com.fenvolio.im.v2.campus.activity;

class ScrollRunnable implements Runnable{
    final PreviewStatisticsActivity activity;

    ScrollRunnable(PreviewStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.recyclerView.scrollBy(activity.aimOffset - activity.scrollOffset, 0);
    }

}
