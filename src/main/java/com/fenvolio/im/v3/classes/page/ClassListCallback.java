/*
 * Handles the class list response for ClassmatesFragment by parsing the JSON with Gson. When
 * result is 1, it stores the bean on the fragment, saves it with the current time in
 * JsonRecordStore and populates the list. Any other result toasts the server's message.
 */
package com.fenvolio.im.v3.classes.page;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.database2.JsonRecordStore;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.ClassListBean;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

class ClassListCallback extends RequestCallback {

    final ClassmatesFragment fragment;

    ClassListCallback(ClassmatesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String t) {
        Logger.warn(t);
        // Stopped first so the refresh indicator ends whatever the outcome below.
        this.fragment.listView.stopRefresh();

        try {
            ClassListBean classListBean = new Gson().fromJson(t, ClassListBean.class);

            if (classListBean.getResult() == 1) {
                this.fragment.classListData = classListBean;
                JsonRecordStore.getInstance(this.fragment.getActivity()).saveClassList(classListBean, System.currentTimeMillis());
                this.fragment.populateClassList(classListBean.getData(), true);
            } else {
                ToastUtils2.showShortToast(this.fragment.getActivity(), classListBean.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.verbose(e.toString());
            ToastUtils2.showShortToastResource(this.fragment.getActivity(), R.string.error_get_friend_list);
        }
    }

    @Override
    public void onProgress(long progress, long total, boolean isUploading) {
    }

    @Override
    public void onFailure(HttpException error, String t) {
        // A network failure also ends the refresh indicator before the same error toast.
        this.fragment.listView.stopRefresh();
        ToastUtils2.showShortToastResource(this.fragment.getActivity(), R.string.error_get_friend_list);
    }

}
