/*
 * Holding nothing but its activity, this Runnable calls TestPaperV1Activity.showCompleteDialog
 * each time it runs, so one instance can be run repeatedly.
 */
package com.ixnevel.mockexam.ui.mockexam.testpaperv1;

final class DrawUICompletePaperTask implements Runnable {
    private final TestPaperV1Activity activity;

    private DrawUICompletePaperTask(TestPaperV1Activity activity) {
        this.activity = activity;
    }

    public static Runnable create(TestPaperV1Activity activity) {
        return new DrawUICompletePaperTask(activity);
    }

    @Override
    public void run() {
        TestPaperV1Activity.showCompleteDialog(activity);
    }
}
