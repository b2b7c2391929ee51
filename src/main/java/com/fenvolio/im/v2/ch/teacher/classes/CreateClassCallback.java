/*
 * Handles the server reply to the create-class request sent by CreateClassSubmitListener. A result
 * below 1 shows the server message in a dialog whose only button closes it. Otherwise it shows the
 * message as a toast, saves hasClass, schoolId and schoolName in preferences, raises static flags
 * on ClassManagerAcyivity and SchoolSearchActivity, and finishes the create screen. A network
 * failure shows a similar one-button dialog, and the loading overlay is stopped first in each
 * case.
 */
package com.fenvolio.im.v2.ch.teacher.classes;


import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.dialog.CommonDialog;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.SuperBean;
import com.fenvolio.im.v2.campus.activity.SchoolSearchActivity;
import com.fenvolio.im.v2.ch.teacher.ClassManagerAcyivity;
import com.google.gson.Gson;

/**
 * 创建班级提交回执
 */
class CreateClassCallback extends RequestCallback {
    final CreateClassSubmitListener owner;

    CreateClassCallback(CreateClassSubmitListener owner) {
        this.owner = owner;
    }

    /**
     * 提交成功
     *
     * @param result json文本
     */
    @Override
    public void onSuccess(String result) {
        LoadingProgressHelper.stopLoadingActivity(owner.activity.getActivity());
        try {
            SuperBean bean = new Gson().fromJson(result, SuperBean.class);
            // The test is < 1, so a result of 0 counts as failure, in line with the > 0 success
            // checks in the other callbacks.
            if (bean.getResult() < 1) {
                CommonDialog dialog = new CommonDialog.DialogBuilder(owner.activity.getActivity()).setMessage(bean.getMsg()).setPositiveButton(R.string.dialog_choice_y, new CreateClassCancelDialogListener(this)).create();
                dialog.show();
            } else {
                ToastUtils2.showShortToast(owner.activity.getActivity(), bean.getMsg());
                // hasClass is stored as 1 to record that this teacher now has at least one class.
                PreferenceUtils.putInt(owner.activity.getActivity(), "hasClass", 1);
                // schoolId is read back with getInt2 everywhere, so it is stored as an int.
                PreferenceUtils.putInt(owner.activity.getActivity(), "schoolId", owner.activity.schoolId);
                PreferenceUtils.putString(owner.activity.getActivity(), "schoolName", owner.activity.schoolName);
                // Both flags are static fields of other screens; they are set before finish so
                // they are already in place when control returns to those screens.
                ClassManagerAcyivity.needsReload = true;
                SchoolSearchActivity.finishOnResume = true;
                owner.activity.finish();
            }
        } catch (Exception e) {
            // Any parse error shows the generic network error toast and keeps the form open, so
            // the user can submit again.
            ToastUtils2.showShortToastResource(owner.activity.getActivity(), R.string.net_error);
        }
    }

    @Override
    public void onProgress(long total, long current, boolean isLoading) {

    }

    /**
     * The dialog button only closes the dialog and does not resend the request, so the user has to
     * press submit again.
     */
    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String text) {
        LoadingProgressHelper.stopLoadingActivity(owner.activity.getActivity());
        CommonDialog dialog = new CommonDialog.DialogBuilder(owner.activity.getActivity()).setMessage(text).setPositiveButton(R.string.dialog_choice_y, new CreateClassRetryDialogListener(this)).create();
        dialog.show();
    }
}
