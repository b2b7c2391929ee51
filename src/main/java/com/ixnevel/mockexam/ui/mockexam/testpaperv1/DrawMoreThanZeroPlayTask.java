/*
 * Runnable that captures a play count at creation and later passes that fixed value to
 * TestPaperV1Activity.showPlayCount.
 */
package com.ixnevel.mockexam.ui.mockexam.testpaperv1;

final class DrawMoreThanZeroPlayTask implements Runnable {
    private final TestPaperV1Activity activity;
    /**
     * No range check is made here; zero or negative values reach showPlayCount as given.
     */
    private final int playedNum;

    private DrawMoreThanZeroPlayTask(TestPaperV1Activity activity, int playedNum) {
        this.activity = activity;
        this.playedNum = playedNum;
    }

    public static Runnable create(TestPaperV1Activity activity, int playedNum) {
        return new DrawMoreThanZeroPlayTask(activity, playedNum);
    }

    @Override
    public void run() {
        TestPaperV1Activity.showPlayCount(activity, playedNum);
    }
}
