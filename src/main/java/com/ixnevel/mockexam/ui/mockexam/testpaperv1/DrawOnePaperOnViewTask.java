/*
 * Runnable that holds a list and a last-paper flag and, when run, hands both to
 * TestPaperV1Activity.showPaperItems.
 */
package com.ixnevel.mockexam.ui.mockexam.testpaperv1;

import java.util.ArrayList;

final class DrawOnePaperOnViewTask implements Runnable {
    private final TestPaperV1Activity activity;
    /**
     * Raw ArrayList kept by reference, not copied, so any changes made to the list before run are
     * what showPaperItems receives.
     */
    private final ArrayList list;
    private final boolean isLastPaper;

    private DrawOnePaperOnViewTask(TestPaperV1Activity activity, ArrayList list, boolean isLastPaper) {
        this.activity = activity;
        this.list = list;
        this.isLastPaper = isLastPaper;
    }

    public static Runnable create(TestPaperV1Activity activity, ArrayList list, boolean isLastPaper) {
        return new DrawOnePaperOnViewTask(activity, list, isLastPaper);
    }

    @Override
    public void run() {
        // isLastPaper is forwarded as given; its meaning is decided by the activity method.
        TestPaperV1Activity.showPaperItems(activity, list, isLastPaper);
    }
}
