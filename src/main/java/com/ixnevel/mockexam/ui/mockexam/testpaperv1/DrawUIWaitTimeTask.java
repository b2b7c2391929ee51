/*
 * Runnable that freezes an int time at creation and passes it to
 * TestPaperV1Activity.showWaitTimeLeft when run.
 */
package com.ixnevel.mockexam.ui.mockexam.testpaperv1;

final class DrawUIWaitTimeTask implements Runnable {
    private final TestPaperV1Activity activity;
    /**
     * Fixed per task, so showing an updated value needs a new task.
     */
    private final int time;

    private DrawUIWaitTimeTask(TestPaperV1Activity activity, int time) {
        this.activity = activity;
        this.time = time;
    }

    public static Runnable create(TestPaperV1Activity activity, int time) {
        return new DrawUIWaitTimeTask(activity, time);
    }

    @Override
    public void run() {
        TestPaperV1Activity.showWaitTimeLeft(activity, time);
    }
}
