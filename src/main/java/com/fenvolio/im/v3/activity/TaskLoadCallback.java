/*
 * Handles a task load result for TaskActivity. An error hides loading and shows either the no-task
 * or the network-error state view. A network error only hides loading. Success, unless the
 * activity is finishing, removes the state view and passes the body to onLoadSuccess.
 */
package com.fenvolio.im.v3.activity;

import android.text.TextUtils;

import com.fenvolio.im.R;
import com.fenvolio.im.http2.HttpCallback;

class TaskLoadCallback implements HttpCallback {
    final TaskActivity taskActivity;

    TaskLoadCallback(TaskActivity taskActivity) {
        this.taskActivity = taskActivity;
    }

    @Override
    public void onError(String msg) {
        this.taskActivity.hideLoading();
        if (!TextUtils.isEmpty(msg)) {
            // The code is the text after the first #. For example, x#0 gives 0 and the no-task
            // view, and a message with no # is used whole.
            String errorCode = msg.substring(msg.indexOf("#") + 1, msg.length());
            if (!TextUtils.isEmpty(errorCode) && errorCode.equals("0")) {
                this.taskActivity.showStateView(R.drawable.v3_common_ddl05, R.string.no_task_v3);
                return;
            }
        }
        this.taskActivity.showStateView(R.drawable.v3_common_ddl06, R.string.net_err_v3);
    }

    @Override
    public void onNetworkError(String msg) {
        this.taskActivity.hideLoading();
    }

    @Override
    public void onSuccess(String msg) {
        if (!this.taskActivity.isFinishing()) {
            this.taskActivity.removeStateView();
            this.taskActivity.onLoadSuccess(msg);
        }
    }
}
