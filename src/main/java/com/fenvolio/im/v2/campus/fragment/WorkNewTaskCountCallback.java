/*
 * Handles the home task-count reply for WorkNewFragment. A success body is parsed with Gson: a
 * result of 1 writes the three counts into the fragment's text views, and any other result shows
 * the server message as a toast. Parse failures are only logged, request errors are shown as
 * toasts, and network errors are ignored.
 */
package com.fenvolio.im.v2.campus.fragment;

import android.content.Context;

import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.http2.HttpCallback;
import com.fenvolio.im.v3.bean.HomeTaskCountBean;
import com.google.gson.Gson;

class WorkNewTaskCountCallback implements HttpCallback {

    final WorkNewFragment fragment;
    final Context context;

    WorkNewTaskCountCallback(WorkNewFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public void onError(String errorMsg) {
        ToastUtils2.showShortToast(this.context, errorMsg);
    }

    @Override
    public void onSuccess(String result) {
        try {
            HomeTaskCountBean parsed = new Gson().fromJson(result, HomeTaskCountBean.class);
            // For an empty body Gson returns null; the exception from calling getResult on null is
            // caught below and only logged.
            if (parsed.getResult() == 1) {
                HomeTaskCountBean.TaskCountData data = parsed.getData();
                // A null data block leaves the three counts showing their previous values.
                if (data != null) {
                    this.fragment.waitCountText.setText(String.valueOf(data.getBeCompletedCount()));
                    this.fragment.noStartCountText.setText(String.valueOf(data.getNotBeginCount()));
                    this.fragment.correctCountText.setText(String.valueOf(data.getBeMarkCount()));
                }
            } else {
                ToastUtils2.showShortToast(this.context, parsed.getMsg());
            }
        } catch (Exception ex) {
            Logger.verbose(ex.toString());
        }
    }

    @Override
    public void onNetworkError(String errorMsg) {
    }
}
