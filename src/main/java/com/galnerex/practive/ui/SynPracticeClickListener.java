/*
 * Adapts a plain view click into finishing SynPracticeActivity, the activity being bound when
 * create is called; the clicked view itself is not used.
 */
package com.galnerex.practive.ui;

import android.view.View;

/**
 * Closes the held activity on a view click.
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
        activity.finish();
    }
}
