/*
 * Handles a task-remind request: every outcome closes the shared LoadingDialog; a result of 1
 * passes the stored type to the fragment's onTaskItemClick, and other results or errors show a
 * message toast.
 */
package com.fenvolio.im.v3.fragment;

import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.http2.HttpCallback;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.SuperBean;
import com.example.ui.widget.dialog.LoadingDialog;
import com.google.gson.Gson;

class TaskRemindCallback implements HttpCallback {
    final TaskRemindListFragment fragment;
    final int type;

    TaskRemindCallback(TaskRemindListFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onError(String err) {
        LoadingDialog.dismiss();
        ToastUtils2.showShortToast(fragment.getActivity(), CallbackWrapper.getErrorMessage(err));
    }

    @Override
    public void onNetworkError(String s) {
        LoadingDialog.dismiss();

    }

    @Override
    public void onSuccess(String s) {
        LoadingDialog.dismiss();
        Gson gson = new Gson();
        SuperBean superBean = gson.fromJson(s, SuperBean.class);
        // Only exactly 1 counts as success; any other result, positive or not, shows the server's
        // message.
        if (superBean.getResult() == 1) {
            fragment.onTaskItemClick(type);
        } else {
            ToastUtils2.showShortToast(fragment.getActivity() ,superBean.getMsg());

        }
    }
}
