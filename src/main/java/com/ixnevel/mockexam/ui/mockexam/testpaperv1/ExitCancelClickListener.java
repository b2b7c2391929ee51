/*
 * Negative button of the exit dialog built in onCreate: pressing 继续考试 only dismisses the dialog,
 * leaving the exam and its presenter running.
 */
package com.ixnevel.mockexam.ui.mockexam.testpaperv1;

import android.content.DialogInterface;

/**
 * Holds no state, so a single shared instance is reused and create never allocates.
 */
final class ExitCancelClickListener implements DialogInterface.OnClickListener {
    /**
     * Created when the class loads; sharing works because onClick reads nothing but its arguments.
     */
    private static final ExitCancelClickListener instance = new ExitCancelClickListener();

    private ExitCancelClickListener() {
    }

    public static DialogInterface.OnClickListener create() {
        return instance;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The activity is not passed here, so the handler can only act on the dialog itself.
        TestPaperV1Activity.onExitCancel(dialog, which);
    }
}
