/*
 * Runnable binding a TestPaperV1Activity to showGettingPrepareInfoDialog; each run makes the same
 * call again, as nothing in the task changes after creation.
 */
package com.ixnevel.mockexam.ui.mockexam.testpaperv1;

final class DrawUIGettingPrepareInfoTask implements Runnable {
    private final TestPaperV1Activity activity;

    private DrawUIGettingPrepareInfoTask(TestPaperV1Activity activity) {
        this.activity = activity;
    }

    public static Runnable create(TestPaperV1Activity activity) {
        return new DrawUIGettingPrepareInfoTask(activity);
    }

    @Override
    public void run() {
        TestPaperV1Activity.showGettingPrepareInfoDialog(activity);
    }
}
