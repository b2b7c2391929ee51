package com.ixnevel.mockexam.ui.mockexam.testpaperv1;

/**
 * The count is captured when the task is created. Whether zero or a negative value is allowed is
 * decided by the activity method.
 */
final class DrawMoreThanZeroPlayTask implements Runnable {
    private final TestPaperV1Activity activity;
    private final int count;

    private DrawMoreThanZeroPlayTask(TestPaperV1Activity activity, int count) {
        this.activity = activity;
        this.count = count;
    }

    public static Runnable create(TestPaperV1Activity activity, int count) {
        return new DrawMoreThanZeroPlayTask(activity, count);
    }

    @Override
    public void run() {
        TestPaperV1Activity.showPlayCount(activity, count);
    }
}
