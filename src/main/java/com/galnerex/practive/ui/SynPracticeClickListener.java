package com.galnerex.practive.ui;

import android.view.View;

/**
 * Sends view clicks to SynPracticeActivity.onViewClick for the held activity.
 */
final class SynPracticeClickListener implements View.OnClickListener {
    private final SynPracticeActivity activity;

    private SynPracticeClickListener(SynPracticeActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(SynPracticeActivity activity) {
        return new SynPracticeClickListener(activity);
    }

    @Override
    public void onClick(View view) {
        SynPracticeActivity.onViewClick(activity, view);
    }
}
