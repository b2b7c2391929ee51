/*
 * Handles a task load result for TaskActivity in the same way as TaskLoadCallback. An error code
 * of 0 shows the no-task state and any other error shows the network-error state. A network error
 * only hides loading, and success passes the body to onLoadSuccess.
 */
package com.fenvolio.im.v3.activity;

import android.text.TextUtils;

import com.fenvolio.im.R;
import com.fenvolio.im.http2.HttpCallback;

class TaskLoadCallbackAlt implements HttpCallback {
    final TaskActivity taskActivity;

    TaskLoadCallbackAlt(TaskActivity taskActivity) {
        this.taskActivity = taskActivity;
    }

    @Override
    public void onError(String msg) {
        this.taskActivity.hideLoading();
        if (!TextUtils.isEmpty(msg)) {
            // indexOf returns -1 when there is no #, so the substring then starts at 0 and takes
            // the whole message.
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
        // While the activity is finishing, success changes nothing.
        if (!this.taskActivity.isFinishing()) {
            this.taskActivity.removeStateView();
            this.taskActivity.onLoadSuccess(msg);
        }
    }
}
