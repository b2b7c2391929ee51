/*
 * Callback for one class's member request. It holds the class row that started the request and an
 * index given by the caller. On result 1 it inserts the returned group list for that class id
 * through the activity. It then saves the activity's whole class list to the cache with the
 * current time and runs processClassListData again with that class id. On any other result, an
 * HTTP failure or a parse error, it shows a toast, clears the row's isLoading flag and notifies
 * the adapter.
 */
package com.fenvolio.im.v2.task;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.database2.JsonRecordStore;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.ClassListBean;
import com.fenvolio.im.frame.xhttp.bean.ClassmateBean;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;

class UserClassmateLoadCallback extends RequestCallback {
    final UserClassActivity activity;
    final ClassListBean.ClassTypeList.ClassListData.ClassData classItem;
    final int index;
    UserClassmateLoadCallback(UserClassActivity ucActivity, ClassListBean.ClassTypeList.ClassListData.ClassData classItem, int index) {
        this.activity = ucActivity;
        this.classItem = classItem;
        this.index = index;
    }
    @Override
    public void onFailure(HttpException request, String errorMsg) {
        ToastUtils2.showShortToastResource(this.activity.getActivity(), R.string.error_get_friend_list);
        this.classItem.isLoading = false;
        this.activity.adapter.notifyDataSetChanged();
    }
    @Override
    public void onProgress(long bytesRead, long contentLength, boolean done) {
    }
    @Override
    public void onSuccess(String jsonResponse) {
        try {
            ClassmateBean classmateResp = new Gson().fromJson(jsonResponse, ClassmateBean.class);
            if (classmateResp.getResult() == 1) {
                this.activity.insertClassmatesIntoList(this.classItem.getClassId(),
                        classmateResp.getData().getGroupList(),
                        this.index);
                // This saves the activity's classList, not the response, so it requires the
                // class-list request to have stored one already.
                JsonRecordStore.getInstance(this.activity.getActivity())
                        .saveCachedClassList(this.activity.classList, System.currentTimeMillis());
                // Unlike the class-list callback, this call also passes the class id as a third
                // argument.
                this.activity.processClassListData(this.activity.classList.getData(),
                        true, this.classItem.getClassId());
            } else {
                ToastUtils2.showShortToast(this.activity.getActivity(), classmateResp.getMsg());
                this.classItem.isLoading = false;
                this.activity.adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.verbose(e.toString());
            ToastUtils2.showShortToastResource(this.activity.getActivity(), R.string.error_get_friend_list);
            this.classItem.isLoading = false;
            this.activity.adapter.notifyDataSetChanged();
        }
    }
}
