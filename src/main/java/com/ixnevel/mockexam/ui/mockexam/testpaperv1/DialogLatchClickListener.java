/*
 * Dialog click listener that passes its captured activity and CountDownLatchWithTag, with the
 * dialog and button index, to TestPaperV1Activity.onNoUserInfoConfirm.
 */
package com.ixnevel.mockexam.ui.mockexam.testpaperv1;

import android.content.DialogInterface;

import com.ixnevel.mockexam.utils.CountDownLatchWithTag;

final class DialogLatchClickListener implements DialogInterface.OnClickListener {
    private final TestPaperV1Activity activity;
    /**
     * Only stored and forwarded; this class calls nothing on the latch, so any counting down is
     * outside it.
     */
    private final CountDownLatchWithTag latch;

    private DialogLatchClickListener(TestPaperV1Activity activity, CountDownLatchWithTag latch) {
        this.activity = activity;
        this.latch = latch;
    }

    public static DialogInterface.OnClickListener create(TestPaperV1Activity activity, CountDownLatchWithTag latch) {
        return new DialogLatchClickListener(activity, latch);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        TestPaperV1Activity.onNoUserInfoConfirm(activity, latch, dialog, which);
    }
}
