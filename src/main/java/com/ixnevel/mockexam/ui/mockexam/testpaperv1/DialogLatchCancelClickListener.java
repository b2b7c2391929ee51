/*
 * Dialog click listener carrying a TestPaperV1Activity and a CountDownLatchWithTag, and handing
 * both, plus the clicked dialog and button index, to TestPaperV1Activity.onSubmitFailedExit.
 */
package com.ixnevel.mockexam.ui.mockexam.testpaperv1;

import android.content.DialogInterface;

import com.ixnevel.mockexam.utils.CountDownLatchWithTag;

final class DialogLatchCancelClickListener implements DialogInterface.OnClickListener {
    private final TestPaperV1Activity activity;
    /**
     * The same latch object given to create is passed on every click; this class calls no method
     * on it itself.
     */
    private final CountDownLatchWithTag latch;

    private DialogLatchCancelClickListener(TestPaperV1Activity activity, CountDownLatchWithTag latch) {
        this.activity = activity;
        this.latch = latch;
    }

    public static DialogInterface.OnClickListener create(TestPaperV1Activity activity, CountDownLatchWithTag latch) {
        return new DialogLatchCancelClickListener(activity, latch);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        TestPaperV1Activity.onSubmitFailedExit(activity, latch, dialog, which);
    }
}
