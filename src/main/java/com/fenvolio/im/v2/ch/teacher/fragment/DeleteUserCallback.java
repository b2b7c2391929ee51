/*
 * Parses the reply as a SuperBean. A result below 1 puts the server's message in a dialog with a
 * single dismiss button. Any other result toasts the message and asks the hosting
 * ClassInfoActivity to reload class info. A transport failure shows its message in a dialog the
 * same way.
 */
package com.fenvolio.im.v2.ch.teacher.fragment;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.dialog.CommonDialog;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.SuperBean;
import com.fenvolio.im.v2.ch.teacher.ClassInfoActivity;
import com.google.gson.Gson;

/**
 * Handles the reply to the class-member delete request from ClassUserFragment, first stopping the loading
 * screen.
 */
class DeleteUserCallback extends RequestCallback {
    final ClassUserFragment fragment;

    DeleteUserCallback(ClassUserFragment f) {
        this.fragment = f;
    }

    @Override
    public void onProgress(long current, long max, boolean isGet) {
    }

    @Override
    public void onSuccess(String json) {
        LoadingProgressHelper.stopLoadingActivity(fragment.getActivity());
        try {
            SuperBean superBean = new Gson().fromJson(json, SuperBean.class);
            // Zero and negative results both count as rejection; a result of 1 or more takes the
            // success branch.
            if (superBean.getResult() < 1) {
                CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(fragment.getActivity());
                builder.setMessage(superBean.getMsg()).setNegativeButton(R.string.dialog_choice_y, new ChoiceCancelListener(this)).create().show();
            } else {
                ToastUtils2.showShortToast(fragment.getActivity(), superBean.getMsg());
                ((ClassInfoActivity) fragment.getActivity()).loadClassInfo();
            }
        } catch (Exception e) {
            ToastUtils2.showShortToastResource(fragment.getActivity(), R.string.net_error);
        }
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException ex, String strMsg) {
        LoadingProgressHelper.stopLoadingActivity(fragment.getActivity());
        CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(fragment.getActivity());
        builder.setMessage(strMsg).setNegativeButton(R.string.dialog_choice_y, new ErrorCancelListener(this)).create().show();
    }
}
