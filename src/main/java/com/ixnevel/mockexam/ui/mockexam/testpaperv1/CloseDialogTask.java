/*
 * Adapts closeDialog on a captured TestPaperV1Activity to Runnable, so the call can be passed
 * wherever a Runnable is accepted.
 */
package com.ixnevel.mockexam.ui.mockexam.testpaperv1;

final class CloseDialogTask implements Runnable {
    private final TestPaperV1Activity activity;

    private CloseDialogTask(TestPaperV1Activity activity) {
        this.activity = activity;
    }

    public static Runnable create(TestPaperV1Activity activity) {
        return new CloseDialogTask(activity);
    }

    @Override
    public void run() {
        activity.closeDialog();
    }
}
