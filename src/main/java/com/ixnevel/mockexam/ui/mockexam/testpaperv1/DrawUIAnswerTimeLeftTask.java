/*
 * Runnable that countDown posts to the UI thread once for each remaining second of answer time;
 * running it rewrites the status line through showAnswerTimeLeft.
 */
package com.ixnevel.mockexam.ui.mockexam.testpaperv1;

/**
 * Holds isAudio together with the seconds left. Two fields of different types keep the argument order
 * fixed: isAudio before left.
 */
final class DrawUIAnswerTimeLeftTask implements Runnable {
    private final TestPaperV1Activity activity;
    private final boolean isAudio;
    /**
     * Arrives as the int tick widened to double, and showAnswerTimeLeft casts it back, so a tick
     * of 7 shows 7 秒.
     */
    private final double left;

    private DrawUIAnswerTimeLeftTask(TestPaperV1Activity activity, boolean isAudio, double left) {
        this.activity = activity;
        this.isAudio = isAudio;
        this.left = left;
    }

    public static Runnable create(TestPaperV1Activity activity, boolean isAudio, double left) {
        return new DrawUIAnswerTimeLeftTask(activity, isAudio, left);
    }

    @Override
    public void run() {
        TestPaperV1Activity.showAnswerTimeLeft(activity, isAudio, left);
    }
}
