/*
 * Dialog click listener that forwards each click, with the dialog and button index, to
 * TestPaperV1Activity.onCompleteDialogConfirm for the captured activity; it does not inspect which
 * button was pressed.
 */
package com.ixnevel.mockexam.ui.mockexam.testpaperv1;

import android.content.DialogInterface;

final class TestPaperCompleteDialogClickListener implements DialogInterface.OnClickListener {
    private final TestPaperV1Activity activity;

    private TestPaperCompleteDialogClickListener(TestPaperV1Activity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(TestPaperV1Activity activity) {
        return new TestPaperCompleteDialogClickListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        TestPaperV1Activity.onCompleteDialogConfirm(activity, dialog, which);
    }
}
