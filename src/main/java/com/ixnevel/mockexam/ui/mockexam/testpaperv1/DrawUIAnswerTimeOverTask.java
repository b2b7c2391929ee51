/*
 * Runnable queued by drawUIAnswerTime after its blocking countdown returns, so it runs after every
 * seconds tick and leaves the end-of-time label on the status line.
 */
package com.ixnevel.mockexam.ui.mockexam.testpaperv1;

/**
 * Boolean-only variant of the answer-time redraw, kept separate from the time-carrying tasks
 * because each targets its own static method.
 */
final class DrawUIAnswerTimeOverTask implements Runnable {
    private final TestPaperV1Activity activity;
    /**
     * True shows 录音结束, false shows 作答结束.
     */
    private final boolean isAudio;

    private DrawUIAnswerTimeOverTask(TestPaperV1Activity activity, boolean isAudio) {
        this.activity = activity;
        this.isAudio = isAudio;
    }

    public static Runnable create(TestPaperV1Activity activity, boolean isAudio) {
        return new DrawUIAnswerTimeOverTask(activity, isAudio);
    }

    @Override
    public void run() {
        TestPaperV1Activity.showAnswerTimeOver(activity, isAudio);
    }
}
