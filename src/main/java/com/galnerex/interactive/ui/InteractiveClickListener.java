/*
 * Bridges a View click to the static InteractiveActivity.onSubmitClick, passing along the activity
 * captured at construction and the view that was clicked.
 */
package com.galnerex.interactive.ui;

import android.view.View;

/**
 * Routes view clicks to InteractiveActivity.onSubmitClick with the held activity.
 */
final class InteractiveClickListener implements View.OnClickListener {
    private final InteractiveActivity activity;

    private InteractiveClickListener(InteractiveActivity activity) {
        this.activity = activity;
    }

    /**
     * The constructor is private, so this factory is the only way in; each call makes a new
     * listener bound to the given activity.
     */
    public static View.OnClickListener create(InteractiveActivity activity) {
        return new InteractiveClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        InteractiveActivity.onSubmitClick(activity, v);
    }
}
