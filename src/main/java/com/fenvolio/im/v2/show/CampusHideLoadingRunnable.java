/*
 * Runnable whose run sets the owning activity's saveView to View.GONE, so it takes no layout
 * space, not just invisible.
 */
package com.fenvolio.im.v2.show;

import android.view.View;

/**
 * CampusHideLoadingRunnable - 隐藏 saveView 的 Runnable
 */
class CampusHideLoadingRunnable implements Runnable {
    final CampusShowActivity activity;

    CampusHideLoadingRunnable(CampusShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.saveView.setVisibility(View.GONE);
    }
}
