/*
 * Runnable holding a TestPaperV1Activity whose run calls that activity's closeDialog; its body
 * matches CloseDialogTask line for line.
 */
package com.ixnevel.mockexam.ui.mockexam.testpaperv1;

final class CloseDialogDelayedTask implements Runnable {
    private final TestPaperV1Activity activity;

    private CloseDialogDelayedTask(TestPaperV1Activity activity) {
        this.activity = activity;
    }

    public static Runnable create(TestPaperV1Activity activity) {
        return new CloseDialogDelayedTask(activity);
    }

    @Override
    public void run() {
        activity.closeDialog();
    }
}
