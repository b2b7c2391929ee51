/*
 * Handles the server reply to a subject change made from ChangeClassActivity, after first stopping
 * the loading indicator. A refusal or a transport failure each show a dialog whose single button
 * only dismisses it, leaving the screen open. Success toasts the server message, flags
 * ClassInfoActivity to refresh and closes the screen.
 */
package com.fenvolio.im.v2.ch.teacher.classes;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.dialog.CommonDialog;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.SuperBean;
import com.fenvolio.im.v2.ch.teacher.ClassInfoActivity;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

class ChangeClassCallback extends RequestCallback {
    @Override
    public void onSuccess(String result) {
        LoadingProgressHelper.stopLoadingActivity(activity.getActivity());
        try {
            SuperBean bean = new Gson().fromJson(result, SuperBean.class);
            // A result below 1 is a refusal, and its server message appears in a dialog rather
            // than a toast, so it stays on screen until the user taps the button.
            if (bean.getResult() < 1) {
                CommonDialog dialog = new CommonDialog.DialogBuilder(activity.getActivity())
                        .setMessage(bean.getMsg())
                        .setPositiveButton(R.string.dialog_choice_y, new ClassInfoFailDialogCancelListener(this))
                        .create();
                dialog.show();
            } else {
                ToastUtils2.showShortToast(activity.getActivity(), bean.getMsg());
                // Static flag set just before finishing, marking that the class info must be
                // refreshed.
                ClassInfoActivity.needsRefresh = true;
                activity.finish();
            }
        } catch (Exception e) {
            // Bad JSON only shows a toast: no dialog is opened and the screen stays open.
            ToastUtils2.showShortToastResource(activity.getActivity(), R.string.net_error);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LoadingProgressHelper.stopLoadingActivity(activity.getActivity());
        CommonDialog dialog = new CommonDialog.DialogBuilder(activity.getActivity())
                .setMessage(
                        msg
                )
                .setPositiveButton(R.string.dialog_choice_y, new ClassInfoErrorDialogCancelListener(this))
                .create();
        dialog.show();
    }

    @Override
    public void onProgress(long current, long total, boolean uploading) {
    }

    final ChangeClassActivity activity;

    ChangeClassCallback(ChangeClassActivity activity) {
        this.activity = activity;
    }
}
