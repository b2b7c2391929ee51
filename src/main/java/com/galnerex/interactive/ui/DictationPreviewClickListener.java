/*
 * Click handler that asks the preview activity's mCoreHandler to submit, but skips clicks that
 * XSScreenUtils.isFastClick flags.
 */
package com.galnerex.interactive.ui;

import android.view.View;

import com.ixnevel.corelib.utils.XSScreenUtils;
import com.galnerex.interactive.ui.answer.InteractivePresenter;

class DictationPreviewClickListener implements View.OnClickListener {
    final XSDictationPreviewActivity activity;

    DictationPreviewClickListener(XSDictationPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A flagged click returns here before submit runs.
        if (XSScreenUtils.isFastClick()) {
            return;
        }
        activity.mCoreHandler.submit();
    }
}
