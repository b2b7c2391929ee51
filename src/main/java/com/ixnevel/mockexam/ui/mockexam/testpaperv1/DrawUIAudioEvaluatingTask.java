/*
 * Runnable that calls TestPaperV1Activity.showEvaluatingDialog with the activity given to create;
 * it carries no other state.
 */
package com.ixnevel.mockexam.ui.mockexam.testpaperv1;

final class DrawUIAudioEvaluatingTask implements Runnable {
    private final TestPaperV1Activity activity;

    private DrawUIAudioEvaluatingTask(TestPaperV1Activity activity) {
        this.activity = activity;
    }

    /**
     * Only way to build the task, since the constructor is private.
     */
    public static Runnable create(TestPaperV1Activity activity) {
        return new DrawUIAudioEvaluatingTask(activity);
    }

    @Override
    public void run() {
        TestPaperV1Activity.showEvaluatingDialog(activity);
    }
}
