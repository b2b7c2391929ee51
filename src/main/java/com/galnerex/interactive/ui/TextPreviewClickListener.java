/*
 * Click handler that starts saving every answer of an XSTextPreviewActivity. It first shows the
 * shared loading dialog with the save-answer text, then asks the activity's mCoreHandler to submit
 * all items.
 */
package com.galnerex.interactive.ui;

import android.view.View;

import com.galnerex.interactive.R;
import com.ixnevel.corelib.utils.DialogUtils;
import com.ixnevel.corelib.utils.XSResourceUtil;

/**
 * Commits the held activity's answers, with the saving dialog shown meanwhile.
 */
final class TextPreviewClickListener implements View.OnClickListener {
    private final XSTextPreviewActivity activity;

    private TextPreviewClickListener(XSTextPreviewActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(XSTextPreviewActivity activity) {
        return new TextPreviewClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        // The dialog goes up before submission starts, so it is already visible while the submit
        // runs.
        DialogUtils.showLoadingDialog(activity, XSResourceUtil.getString(R.string.txt_save_answer));
        // The activity's mCoreHandler is read directly from another class, so it must be reachable
        // within this package.
        activity.mCoreHandler.submitAllItems(true);
    }
}
