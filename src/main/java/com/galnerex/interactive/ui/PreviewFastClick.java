/*
 * Submit click handler for XSSentencePreviewActivity. It drops a click that
 * XSScreenUtils.isFastClick flags and otherwise calls mCoreHandler.submitAll.
 */
package com.galnerex.interactive.ui;

import android.view.View;

import com.ixnevel.corelib.utils.XSScreenUtils;
import com.galnerex.interactive.ui.answer.PracticePresenter;

class PreviewFastClick implements View.OnClickListener {
    final XSSentencePreviewActivity activity;

    PreviewFastClick(XSSentencePreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (XSScreenUtils.isFastClick()) return;
        activity.mCoreHandler.submitAll();
    }
}
