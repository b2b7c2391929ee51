/*
 * Runnable that calls TestPaperV1Activity.showSubmittingDialog with its captured activity; it
 * keeps no other state, so running it twice repeats the same call.
 */
package com.ixnevel.mockexam.ui.mockexam.testpaperv1;

final class DrawUIPaperSubmittingTask implements Runnable {
    private final TestPaperV1Activity activity;

    private DrawUIPaperSubmittingTask(TestPaperV1Activity activity) {
        this.activity = activity;
    }

    public static Runnable create(TestPaperV1Activity activity) {
        return new DrawUIPaperSubmittingTask(activity);
    }

    @Override
    public void run() {
        TestPaperV1Activity.showSubmittingDialog(activity);
    }
}
