package com.ixnevel.mockexam.ui.mockexam.testpaperv1;

/**
 * Captures title, pageCount and subtitle when it is created, so later changes to the caller's
 * variables do not reach the task.
 */
final class SetTapTitleViewTask implements Runnable {
    private final TestPaperV1Activity activity;
    private final String title;
    private final int pageCount;
    private final String subtitle;

    private SetTapTitleViewTask(TestPaperV1Activity activity, String title, int pageCount, String subtitle) {
        this.activity = activity;
        this.title = title;
        this.pageCount = pageCount;
        this.subtitle = subtitle;
    }

    public static Runnable create(TestPaperV1Activity activity, String title, int pageCount, String subtitle) {
        return new SetTapTitleViewTask(activity, title, pageCount, subtitle);
    }

    @Override
    public void run() {
        // Arguments go in the order activity, title, pageCount, subtitle; the two String fields are
        // easy to swap by mistake.
        TestPaperV1Activity.setTitleText(activity, title, pageCount, subtitle);
    }
}
