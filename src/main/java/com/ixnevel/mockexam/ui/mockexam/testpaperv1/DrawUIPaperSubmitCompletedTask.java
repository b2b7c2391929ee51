/*
 * Runnable whose run calls TestPaperV1Activity.onPaperSubmitCompleted with the activity captured
 * by create, passing no other arguments.
 */
package com.ixnevel.mockexam.ui.mockexam.testpaperv1;

final class DrawUIPaperSubmitCompletedTask implements Runnable {
    private final TestPaperV1Activity activity;

    private DrawUIPaperSubmitCompletedTask(TestPaperV1Activity activity) {
        this.activity = activity;
    }

    /**
     * The private constructor leaves this factory as the only way to build the task.
     */
    public static Runnable create(TestPaperV1Activity activity) {
        return new DrawUIPaperSubmitCompletedTask(activity);
    }

    @Override
    public void run() {
        TestPaperV1Activity.onPaperSubmitCompleted(activity);
    }
}
