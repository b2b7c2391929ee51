/*
 * Binds the next-page button to goNextPaper, which stops any audio still playing before asking the
 * presenter for the next paper.
 */
package com.ixnevel.mockexam.ui.mockexam.testpaperv1;

import android.view.View;

/**
 * Click handler for the second test-paper button. It mirrors PrePaperClickListener but
 * dispatches to a different static method.
 */
final class NextPaperClickListener implements View.OnClickListener {
    private final TestPaperV1Activity activity;

    private NextPaperClickListener(TestPaperV1Activity activity) {
        this.activity = activity;
    }

    /**
     * Attached by testPaperBtn in both modes, though the button is GONE in automatic mode.
     */
    public static View.OnClickListener create(TestPaperV1Activity activity) {
        return new NextPaperClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        TestPaperV1Activity.goNextPaper(activity, v);
    }
}
