/*
 * Runnable pairing an activity with a CountDownLatchWithTag and passing both to
 * TestPaperV1Activity.showSubmitFailedDialog when run.
 */
package com.ixnevel.mockexam.ui.mockexam.testpaperv1;

import com.ixnevel.mockexam.utils.CountDownLatchWithTag;

final class DrawUIPaperSubmitFailedTask implements Runnable {
    private final TestPaperV1Activity activity;
    /**
     * Forwarded unchanged on every run; this class calls no method on it.
     */
    private final CountDownLatchWithTag latch;

    private DrawUIPaperSubmitFailedTask(TestPaperV1Activity activity, CountDownLatchWithTag latch) {
        this.activity = activity;
        this.latch = latch;
    }

    public static Runnable create(TestPaperV1Activity activity, CountDownLatchWithTag latch) {
        return new DrawUIPaperSubmitFailedTask(activity, latch);
    }

    @Override
    public void run() {
        TestPaperV1Activity.showSubmitFailedDialog(activity, latch);
    }
}
