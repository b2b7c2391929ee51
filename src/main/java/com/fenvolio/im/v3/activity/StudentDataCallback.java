/*
 * Handles the answer to ApiRequests2.getUserData made by StudentMainActivity.onDataRefresh. A
 * valid list of class types is passed to showClassTypes; otherwise a toast is shown.
 */
package com.fenvolio.im.v3.activity;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.v2.campus.bean.WorkBean;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;

/**
 * Shows the class types of the student's data on the tablet home; a failed answer shows the
 * server's message.
 */
class StudentDataCallback extends RequestCallback {
    final StudentMainActivity activity;

    StudentDataCallback(StudentMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        try {
            WorkBean bean = new Gson().fromJson(result, WorkBean.class);
            // All three conditions must hold; a positive result whose data or list is null shows
            // the server's message instead.
            if (bean.getResult() > 0 && bean.getData() != null && bean.getData().getClassTypeList() != null) {
                activity.showClassTypes(bean.getData().getClassTypeList());
            } else {
                ToastUtils2.showShortToast(activity, bean.getMsg());
            }
        } catch (Exception e) {
            // Covers malformed JSON and a null bean, whose getResult would throw.
            e.printStackTrace();
            ToastUtils2.showShortToastResource(activity, R.string.net_error);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // This callback shows no loading indicator, so a failure only shows the message.
        ToastUtils2.showShortToast(activity, msg);
    }

    @Override
    public void onProgress(long total, long current, boolean isUploading) {
    }
}
