/*
 * Dialog click listener that forwards each click to the static
 * TestPaperV1Activity.onNetExceptionConfirm, passing the captured activity first, then the dialog
 * and button index unchanged.
 */
package com.ixnevel.mockexam.ui.mockexam.testpaperv1;

import android.content.DialogInterface;

final class DialogConfirmClickListener implements DialogInterface.OnClickListener {
    private final TestPaperV1Activity activity;

    private DialogConfirmClickListener(TestPaperV1Activity activity) {
        this.activity = activity;
    }

    public static DialogInterface.OnClickListener create(TestPaperV1Activity activity) {
        return new DialogConfirmClickListener(activity);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        TestPaperV1Activity.onNetExceptionConfirm(activity, dialog, which);
    }
}
