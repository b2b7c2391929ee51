/*
 * Wraps one InteractiveActivity in a View.OnClickListener, so a refresh click reaches the
 * activity's static handler together with the clicked view. The constructor is private, so create
 * is the only way to build one.
 */
package com.galnerex.interactive.ui;

import android.view.View;

/**
 * Forwards view clicks to the static InteractiveActivity.onRefreshClick, carrying the activity
 * instance captured at creation.
 */
final class InteractiveRefreshClickListener implements View.OnClickListener {
    private final InteractiveActivity activity;

    private InteractiveRefreshClickListener(InteractiveActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(InteractiveActivity activity) {
        return new InteractiveRefreshClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        InteractiveActivity.onRefreshClick(activity, view);
    }
}
