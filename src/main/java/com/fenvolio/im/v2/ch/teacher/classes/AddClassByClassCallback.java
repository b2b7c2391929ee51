/*
 * Handles the server reply to a class-list request made for an AddClassByClass screen, and on
 * success fills that screen's class adapter. The loading indicator is stopped first on both the
 * success and failure paths, and every problem ends in a short toast.
 */
package com.fenvolio.im.v2.ch.teacher.classes;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.TeacherClassBean;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

class AddClassByClassCallback extends RequestCallback {
    @Override
    public void onSuccess(String result) {
        LoadingProgressHelper.stopLoadingActivity(owner.getActivity());
        try {
            TeacherClassBean bean = new Gson().fromJson(result, TeacherClassBean.class);
            // A result below 1 means the server refused the request, so its message is shown and
            // the adapter keeps its current classes.
            if(bean.getResult() < 1) {
                ToastUtils2.showShortToast(owner.getActivity(), bean.getMsg());
            } else {
                owner.classAdapter.setClasses(bean.getData().getClassList());
            }
        } catch (Exception e) {
            // Reached on malformed JSON or a missing data object, since both surface as exceptions
            // inside the try block.
            ToastUtils2.showShortToastResource(owner.getActivity(), R.string.net_error);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LoadingProgressHelper.stopLoadingActivity(owner.getActivity());
        ToastUtils2.showShortToast(owner.getActivity(), msg);
    }

    @Override
    public void onProgress(long current, long total, boolean uploading) {
    }

    final AddClassByClass owner;

    AddClassByClassCallback(AddClassByClass owner) {
        this.owner = owner;
    }
}
