/*
 * Runnable that fixes a double time value when created and passes it to
 * TestPaperV1Activity.showAnswerTime when run.
 */
package com.ixnevel.mockexam.ui.mockexam.testpaperv1;

final class DrawUIAnswerTimeTask implements Runnable {
    private final TestPaperV1Activity activity;
    /**
     * Captured once, so a task run late still carries the value from creation time.
     */
    private final double time;

    private DrawUIAnswerTimeTask(TestPaperV1Activity activity, double time) {
        this.activity = activity;
        this.time = time;
    }

    public static Runnable create(TestPaperV1Activity activity, double time) {
        return new DrawUIAnswerTimeTask(activity, time);
    }

    @Override
    public void run() {
        TestPaperV1Activity.showAnswerTime(activity, time);
    }
}
