/*
 * Confirms downloading one practice item: the listener captures SynPracticeActivity and a
 * PracticeDetailItem at creation, and on click hands that item to the activity's
 * mCoreHandler.downloadTextBook.
 */
package com.galnerex.practive.ui;

import android.content.DialogInterface;

import com.galnerex.practive.adapter.delegate.PracticeDetailItem;

final class SynPracticeItemDialogListener implements DialogInterface.OnClickListener {
    private final SynPracticeActivity activity;
    private final PracticeDetailItem delegate;

    private SynPracticeItemDialogListener(SynPracticeActivity activity, PracticeDetailItem delegate) {
        this.activity = activity;
        this.delegate = delegate;
    }

    public static DialogInterface.OnClickListener create(SynPracticeActivity activity, PracticeDetailItem item) {
        return new SynPracticeItemDialogListener(activity, item);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Dismissal comes first, so the dialog is gone before the download request is issued.
        dialogInterface.dismiss();
        activity.mCoreHandler.downloadTextBook(delegate);
    }
}
