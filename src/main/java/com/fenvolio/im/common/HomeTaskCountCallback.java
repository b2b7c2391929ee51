/*
 * Receives the home task-count response and stores its data in slot 0 of the array shared with
 * TaskCountFetcher. A result of 1 fills the slot. Any other result or an error toasts the message,
 * and a parse failure is only logged.
 */
package com.fenvolio.im.common;

import android.content.Context;

import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.http2.HttpCallback;
import com.fenvolio.im.v3.bean.HomeTaskCountBean;
import com.google.gson.Gson;

final class HomeTaskCountCallback implements HttpCallback {

    final Context context;

    /**
     * One-element array read by the caller; this class writes it only on result 1.
     */
    final HomeTaskCountBean.TaskCountData[] taskCountHolder;

    HomeTaskCountCallback(Context context, HomeTaskCountBean.TaskCountData[] taskCountHolder) {
        this.context = context;
        this.taskCountHolder = taskCountHolder;
    }

    @Override
    public void onNetworkError(String errorMessage) {

    }

    @Override
    public void onError(String errorMessage) {
        ToastUtils2.showShortToast(context, errorMessage);
    }

    @Override
    public void onSuccess(String s) {
        try {
            Gson gson = new Gson();
            HomeTaskCountBean homeTaskCountBean = gson.fromJson(s, HomeTaskCountBean.class);
            if (homeTaskCountBean.getResult() == 1) {
                taskCountHolder[0] = homeTaskCountBean.getData();
            } else {
                String msg = homeTaskCountBean.getMsg();
                ToastUtils2.showShortToast(context, msg);
            }
        } catch (Exception e) {
            // Exceptions raised while parsing or reading the bean, such as malformed JSON, are
            // logged at verbose level and leave the slot unchanged.
            Logger.verbose(e.toString());
        }
    }

}
