/*
 * Runnable that captures an activity, a message and a CountDownLatchWithTag, then hands all three
 * to TestPaperV1Activity.showNoUserInfoDialog in that order when run.
 */
package com.ixnevel.mockexam.ui.mockexam.testpaperv1;

import com.ixnevel.mockexam.utils.CountDownLatchWithTag;

final class DrawUINoUserInfoTask implements Runnable {
    private final TestPaperV1Activity activity;
    private final String message;
    /**
     * The latch is stored and forwarded only; this task never counts it down.
     */
    private final CountDownLatchWithTag latch;

    private DrawUINoUserInfoTask(TestPaperV1Activity activity, String message, CountDownLatchWithTag latch) {
        this.activity = activity;
        this.message = message;
        this.latch = latch;
    }

    public static Runnable create(TestPaperV1Activity activity, String message, CountDownLatchWithTag latch) {
        return new DrawUINoUserInfoTask(activity, message, latch);
    }

    @Override
    public void run() {
        TestPaperV1Activity.showNoUserInfoDialog(activity, message, latch);
    }
}
