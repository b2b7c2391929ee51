/*
 * Processes the reply to a join-by-code request sent from AddClassByCodeSubmitListener, reaching
 * the screen through the submitter's activity field. A refusal is shown in a dialog that the user
 * dismisses. Success records the school in preferences, flags ClassManagerAcyivity to reload and
 * closes the screen. The loading indicator is stopped before either outcome is handled.
 */
package com.fenvolio.im.v2.ch.teacher.classes;

import com.fenvolio.im.frame.util.Logger;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.dialog.CommonDialog;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.SchoolResultBean;
import com.fenvolio.im.v2.ch.teacher.ClassManagerAcyivity;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

class AddClassByCodeCallback extends RequestCallback {

    @Override
    public void onSuccess(String result) {
        LoadingProgressHelper.stopLoadingActivity(submitter.activity.getActivity());
        try {
            SchoolResultBean bean = new Gson().fromJson(result, SchoolResultBean.class);
            // A result below 1 is a refusal: the screen stays open, and the dialog's only button
            // just dismisses the dialog.
            if(bean.getResult() < 1) {
                CommonDialog dialog = new CommonDialog.DialogBuilder(submitter.activity.getActivity())
                        .setMessage(bean.getMsg())
                        .setPositiveButton(R.string.dialog_choice_y, new SchoolJoinDialogCancelListener(this))
                        .create();

                dialog.show();
            } else {
                ToastUtils2.showShortToast(submitter.activity.getActivity(), bean.getMsg());
                // Set before the screen finishes, marking that the class list must be loaded
                // again.
                ClassManagerAcyivity.needsReload = true;
                PreferenceUtils.putInt(submitter.activity.getActivity(), "hasClass", 1);
                // schoolId is read back with getInt2 everywhere, so it is stored as an int.
                try {
                    PreferenceUtils.putInt(submitter.activity.getActivity(), "schoolId",
                            Integer.parseInt(bean.getData().getSchoolId()));
                } catch (NumberFormatException e) {
                    Logger.warn("schoolId not numeric: " + bean.getData().getSchoolId());
                }
                PreferenceUtils.putString(submitter.activity.getActivity(), "schoolName",
                        bean.getData().getSchoolName());
                submitter.activity.finish();
            }
        } catch (Exception e) {
            // Parse errors and a missing data object land here, showing the network error toast
            // and leaving the screen open.
            ToastUtils2.showShortToastResource(submitter.activity.getActivity(), R.string.net_error);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LoadingProgressHelper.stopLoadingActivity(submitter.activity.getActivity());
        ToastUtils2.showShortToast(submitter.activity.getActivity(), msg);
    }

    @Override
    public void onProgress(long current, long total, boolean uploading) {
    }

    final AddClassByCodeSubmitListener submitter;

    AddClassByCodeCallback(AddClassByCodeSubmitListener submitter) {
        this.submitter = submitter;
    }
}
