/*
 * Runnable that, each time it runs, calls TestPaperV1Activity.showListenQuestionState for the
 * activity captured at creation.
 */
package com.ixnevel.mockexam.ui.mockexam.testpaperv1;

final class DrawUIListenQuestionTask implements Runnable {
    private final TestPaperV1Activity activity;

    private DrawUIListenQuestionTask(TestPaperV1Activity activity) {
        this.activity = activity;
    }

    /**
     * Returns the Runnable interface type, keeping the concrete class hidden behind this factory.
     */
    public static Runnable create(TestPaperV1Activity activity) {
        return new DrawUIListenQuestionTask(activity);
    }

    @Override
    public void run() {
        TestPaperV1Activity.showListenQuestionState(activity);
    }
}
