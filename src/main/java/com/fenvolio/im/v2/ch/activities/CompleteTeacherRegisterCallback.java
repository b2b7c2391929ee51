/*
 * Handles the server reply to the teacher completion request sent by
 * CompleteTeacherSubmitListener. On success it records the login in preferences, closes every
 * activity tracked by ExitApplication, and opens the home screen chosen by the stored user type.
 * The loading indicator is stopped first in both the success and failure paths.
 */
package com.fenvolio.im.v2.ch.activities;

import android.content.Intent;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.ExitApplication;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.main.ParentGroupActivity;
import com.fenvolio.im.frame.main.StudentGroupActivity;
import com.fenvolio.im.frame.main.TeacherGroupActivity;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.SuperBean;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;

class CompleteTeacherRegisterCallback extends RequestCallback {
    /**
     * Held only to reach the submitting activity for context, preferences and navigation.
     */
    final CompleteTeacherSubmitListener submitListener;
    /**
     * The username text that was submitted; it is saved as user_name on success.
     */
    final String phone;

    CompleteTeacherRegisterCallback(CompleteTeacherSubmitListener submitListener, String phone) {
        this.submitListener = submitListener;
        this.phone = phone;
    }

    @Override
    public void onSuccess(String responseString) {
        LoadingProgressHelper.stopLoadingActivity(submitListener.activity.getSelf());
        try {
            SuperBean superBean = new Gson().fromJson(responseString, SuperBean.class);
            // Any positive result counts as success here, not only 1.
            if (superBean.getResult() > 0) {
                PreferenceUtils.putString(submitListener.activity.getSelf(), "user_name", phone);
                PreferenceUtils.putBoolean(submitListener.activity.getSelf(), "is_login", true);
                // The activity stack is cleared before the home screen starts, so back does not
                // return to the registration screens.
                ExitApplication.getInstance().finishAll();
                // The user type defaults to 3 when unset, so that case opens StudentGroupActivity.
                // Types 1 and 2 go to the teacher screen, 3 and 4 to the student screen, and 6 to
                // the parent screen. Any other value, such as 5, starts nothing, but this activity
                // still finishes.
                switch (PreferenceUtils
                        .getInt2(submitListener.activity.getApplicationContext(),
                                "uType", 3)) {
                    case 1:
                    case 2:
                        submitListener.activity.startActivity(new Intent(submitListener.activity.getSelf(), TeacherGroupActivity.class));
                        break;
                    case 3:
                    case 4:
                        submitListener.activity.startActivity(new Intent(submitListener.activity.getSelf(), StudentGroupActivity.class));
                        break;
                    case 6:
                        submitListener.activity.startActivity(new Intent(submitListener.activity.getSelf(), ParentGroupActivity.class));
                        break;
                }
                submitListener.activity.finish();
            } else {
                ToastUtils2.showShortToast(submitListener.activity.getSelf(), superBean.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.verbose("registeredStudent E : " + e.toString());
            ToastUtils2.showShortToastResource(submitListener.activity.getSelf(), R.string.fail_complete);
        }
    }

    @Override
    public void onFailure(HttpException requestError, String errorMsg) {
        LoadingProgressHelper.stopLoadingActivity(submitListener.activity.getSelf());
        ToastUtils2.showShortToast(submitListener.activity.getSelf(), errorMsg);
    }

    @Override
    public void onProgress(long progress, long max, boolean done) {

    }
}
