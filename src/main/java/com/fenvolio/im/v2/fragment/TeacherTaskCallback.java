/*
 * Parses the teacher task response. On a positive result it passes the data to fragment.showTasks;
 * otherwise it shows the server's message in a toast.
 */
package com.fenvolio.im.v2.fragment;

import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.TeacherTaskBean;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.lidroid.xutils.exception.HttpException;

class TeacherTaskCallback extends RequestCallback {
    final TeacherFragment fragment;

    TeacherTaskCallback(TeacherFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgress(long total, long current, boolean isresponse) {
    }

    @Override
    public void onSuccess(String result) {
        TeacherTaskBean bean;
        try {
            bean = new Gson().fromJson(result, TeacherTaskBean.class);
        } catch (JsonParseException e) {
            return;
        }
        // A body that parses to null is also ignored, before the result check would read it.
        if (bean == null) {
            return;
        }
        if (bean.getResult() > 0) {
            fragment.showTasks(bean.getData());
        } else {
            ToastUtils2.showShortToast(fragment.getAttachedActivity(), bean.getMsg());
        }
    }

    @Override
    public void onFailure(HttpException arg0, String arg1) {
        // Network failures show the error text supplied by the request layer.
        ToastUtils2.showShortToast(fragment.getAttachedActivity(), arg1);
    }
}
