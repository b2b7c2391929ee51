/*
 * Binds the previous-page button to goPrePaper, which calls the presenter's stopCurrentAudio
 * before prePaper, so the stop always comes before the page change.
 */
package com.ixnevel.mockexam.ui.mockexam.testpaperv1;

import android.view.View;

/**
 * Click handler for the first test-paper button. Each call to create returns a new instance bound
 * to one activity.
 */
final class PrePaperClickListener implements View.OnClickListener {
    private final TestPaperV1Activity activity;

    private PrePaperClickListener(TestPaperV1Activity activity) {
        this.activity = activity;
    }

    /**
     * Called from testPaperBtn on every onCreate.
     */
    public static View.OnClickListener create(TestPaperV1Activity activity) {
        return new PrePaperClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        // Kept apart from the second button's handler, which targets a different static method.
        TestPaperV1Activity.goPrePaper(activity, v);
    }
}
