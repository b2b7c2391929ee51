/*
 * Receives a text task result and passes it to mCoreHandler.postResult on the calling thread. It
 * then schedules dismissNetDialog through TextRefreshMainAction and UIThreadUtil.
 */
package com.galnerex.interactive.ui;

import com.ixnevel.corelib.utils.UIThreadUtil;
import com.galnerex.interactive.ui.adapter.TextTaskItemHandler;
import com.galnerex.interactive.ui.answer.RecordPresenter;

import org.json.JSONObject;

class TextResultCallback implements TextTaskItemHandler.ResultListener {
    final XSTextActivity activity;

    TextResultCallback(XSTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(JSONObject jsonObject) {
        // Once the activity is finishing, both steps are skipped.
        if (!activity.isFinishing()) {
            activity.mCoreHandler.postResult(jsonObject);
            // The dismiss is queued through UIThreadUtil.ensureRunOnMainThread only after
            // postResult has returned.
            UIThreadUtil.ensureRunOnMainThread(TextRefreshMainAction.create(this));

        }
    }

    static void refreshOnMainThread(TextResultCallback callback) {
        callback.activity.dismissNetDialog();
    }
}
