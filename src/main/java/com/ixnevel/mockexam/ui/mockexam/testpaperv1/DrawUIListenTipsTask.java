/*
 * Runnable that forwards to TestPaperV1Activity.showListenTipsState with the activity captured in
 * create; it holds no other data.
 */
package com.ixnevel.mockexam.ui.mockexam.testpaperv1;

final class DrawUIListenTipsTask implements Runnable {
    private final TestPaperV1Activity activity;

    private DrawUIListenTipsTask(TestPaperV1Activity activity) {
        this.activity = activity;
    }

    public static Runnable create(TestPaperV1Activity activity) {
        return new DrawUIListenTipsTask(activity);
    }

    @Override
    public void run() {
        TestPaperV1Activity.showListenTipsState(activity);
    }
}
