/*
 * Receives the HTTP reply for the list item at position in TaskRemindListActivty; each of the
 * three outcomes hides the loading dialog first.
 */
package com.fenvolio.im.v2.task;

import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.SuperBean;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.http2.HttpCallback;
import com.example.ui.widget.dialog.LoadingDialog;
import com.google.gson.Gson;

class DeleteRemindCallback implements HttpCallback{

    final int position;
    final TaskRemindListActivty activity;

    DeleteRemindCallback(TaskRemindListActivty activity,int position){
        this.activity = activity;
        this.position = position;
    }
    @Override
    public void onSuccess(String s) {
        LoadingDialog.hideLoading();

        SuperBean superBean = new Gson().fromJson(s,SuperBean.class);
        // On result 1 the activity opens the task at the stored position; any other result shows
        // the server's message.
        if(superBean.getResult() == 1){
            activity.openTask(position);
        }else{
            ToastUtils2.showShortToast(activity,superBean.getMsg());
        }
    }

    @Override
    public void onError(String msg) {
        LoadingDialog.hideLoading();
        // CallbackWrapper.parseMessage turns the raw error text into the toast text.
        ToastUtils2.showShortToast(activity, CallbackWrapper.parseMessage(msg));
    }

    @Override
    public void onNetworkError(String s) {
        // A network error only hides the dialog and shows no message.
        LoadingDialog.hideLoading();
    }
}
