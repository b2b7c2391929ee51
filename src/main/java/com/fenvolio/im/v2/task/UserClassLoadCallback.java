/*
 * Callback for the class-list request. It stops the list's pull refresh before anything else on
 * both success and failure. On result 1 it stores the parsed ClassListBean on the activity, caches
 * it with the current time, and passes its data to processClassListData. Other results show the
 * server message; HTTP failures and parse errors show the friend-list error toast.
 */
package com.fenvolio.im.v2.task;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.database2.JsonRecordStore;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.ClassListBean;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;

class UserClassLoadCallback extends RequestCallback {
    final UserClassActivity activity;
    UserClassLoadCallback(UserClassActivity ucActivity) { this.activity = ucActivity; }
    @Override
    public void onFailure(HttpException request, String errorMsg) {
        this.activity.listView.stopRefresh();
        ToastUtils2.showShortToastResource(this.activity.getActivity(), R.string.error_get_friend_list);
    }
    @Override
    public void onProgress(long bytesRead, long contentLength, boolean done) {
    }
    @Override
    public void onSuccess(String jsonResponse) {
        this.activity.listView.stopRefresh();
        try {
            ClassListBean classList = new Gson().fromJson(jsonResponse, ClassListBean.class);
            if (classList.getResult() == 1) {
                // Kept on the activity because the member callback later saves and processes this
                // same object again.
                this.activity.classList = classList;
                JsonRecordStore.getInstance(this.activity.getActivity()).saveCachedClassList(classList, System.currentTimeMillis());
                this.activity.processClassListData(classList.getData(), true);
            } else {
                ToastUtils2.showShortToast(this.activity.getActivity(), classList.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.verbose(e.toString());
            ToastUtils2.showShortToastResource(this.activity.getActivity(), R.string.error_get_friend_list);
        }
    }
}
