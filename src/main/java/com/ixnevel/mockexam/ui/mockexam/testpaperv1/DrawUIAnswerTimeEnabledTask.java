package com.ixnevel.mockexam.ui.mockexam.testpaperv1;

/**
 * Boolean-only variant of the answer-time redraw, kept separate from the time-carrying tasks
 * because each targets its own static method.
 */
final class DrawUIAnswerTimeEnabledTask implements Runnable {
    private final TestPaperV1Activity activity;
    private final boolean enabled;

    private DrawUIAnswerTimeEnabledTask(TestPaperV1Activity activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }

    public static Runnable create(TestPaperV1Activity activity, boolean enabled) {
        return new DrawUIAnswerTimeEnabledTask(activity, enabled);
    }

    @Override
    public void run() {
        TestPaperV1Activity.showAnswerTimeOver(activity, enabled);
    }
}
