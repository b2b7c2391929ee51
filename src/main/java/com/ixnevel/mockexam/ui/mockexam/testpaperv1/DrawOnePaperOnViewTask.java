package com.ixnevel.mockexam.ui.mockexam.testpaperv1;

import java.util.ArrayList;

/**
 * Holds a reference to the list rather than a snapshot, so edits made to it before run executes
 * are visible when it is drawn.
 */
final class DrawOnePaperOnViewTask implements Runnable {
    private final TestPaperV1Activity activity;
    private final ArrayList list;
    private final boolean flag;

    private DrawOnePaperOnViewTask(TestPaperV1Activity activity, ArrayList list, boolean flag) {
        this.activity = activity;
        this.list = list;
        this.flag = flag;
    }

    public static Runnable create(TestPaperV1Activity activity, ArrayList list, boolean flag) {
        return new DrawOnePaperOnViewTask(activity, list, flag);
    }

    @Override
    public void run() {
        // The flag is forwarded as given; its meaning is decided by the activity method.
        TestPaperV1Activity.showPaperItems(activity, list, flag);
    }
}
