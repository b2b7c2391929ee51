package com.ixnevel.mockexam.ui.mockexam.testpaperv1;

/**
 * Holds a flag together with an answer time. Two fields of different types keep the argument order
 * fixed: flag before time.
 */
final class DrawUIAnswerTimeFlagTask implements Runnable {
    private final TestPaperV1Activity activity;
    private final boolean flag;
    private final double time;

    private DrawUIAnswerTimeFlagTask(TestPaperV1Activity activity, boolean flag, double time) {
        this.activity = activity;
        this.flag = flag;
        this.time = time;
    }

    public static Runnable create(TestPaperV1Activity activity, boolean flag, double time) {
        return new DrawUIAnswerTimeFlagTask(activity, flag, time);
    }

    @Override
    public void run() {
        TestPaperV1Activity.showAnswerTimeLeft(activity, flag, time);
    }
}
