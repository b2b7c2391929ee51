/*
 * Finishes parent registration after completeParent replies. Either constructor takes the owning
 * activity from the listener that sent the request, so the reply acts on that screen. A positive
 * result code saves the user name and login flag, closes tracked screens, opens the group screen
 * for the stored user type and finishes the current screen. Other codes show the server message,
 * and any exception shows a completion failure.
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
import com.fenvolio.im.frame.superclass.BaseActivity;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.SuperBean;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

class ParentRegisterCallback extends RequestCallback {
    final BaseActivity activity;
    final String userName;

    /**
     * Used by ParentInfoSubmitListener; the other constructor serves
     * CompleteParentInfoClickListener in the same way.
     */
    ParentRegisterCallback(ParentInfoSubmitListener parentInfoSubmitListener, String name) {
        this.activity = parentInfoSubmitListener.activity;
        this.userName = name;
    }

    ParentRegisterCallback(CompleteParentInfoClickListener clickListener, String name) {
        this.activity = clickListener.activity;
        this.userName = name;
    }

    @Override
    public void onSuccess(String response) {
        // Stopped first so the loading indicator closes on every outcome.
        LoadingProgressHelper.stopLoadingActivity(activity.getSelf());
        try {
            SuperBean userBean = new Gson().fromJson(response, SuperBean.class);
            // Success means any positive code; 0 or a negative code shows the server's message.
            if (userBean.getResult() > 0) {
                PreferenceUtils.putString(activity.getSelf(), "user_name", userName);
                PreferenceUtils.putBoolean(activity.getSelf(), "is_login", true);
                // Tracked screens are closed before the group screen is started.
                ExitApplication.getInstance().finishAll();
                // With no stored type the fallback is 3, so the student screen opens.
                int uType = PreferenceUtils.getInt2(activity.getApplicationContext(), "uType", 3);
                // Types 1 and 2 map to the teacher screen, 3 and 4 to the student screen, and 6 to
                // the parent screen; other values start nothing but still finish.
                switch (uType) {
                    case 1:
                    case 2:
                        activity.startActivity(new Intent(activity.getSelf(), TeacherGroupActivity.class));
                        break;
                    case 3:
                    case 4:
                        activity.startActivity(new Intent(activity.getSelf(), StudentGroupActivity.class));
                        break;
                    case 6:
                        activity.startActivity(new Intent(activity.getSelf(), ParentGroupActivity.class));
                        break;
                }
                activity.finish();
            } else {
                ToastUtils2.showShortToast(activity.getSelf(), userBean.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.verbose("registeredStudent E : " + e.toString());
            ToastUtils2.showShortToastResource(activity.getSelf(), R.string.fail_complete);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LoadingProgressHelper.stopLoadingActivity(activity.getSelf());
        ToastUtils2.showShortToast(activity.getSelf(), msg);
    }

    @Override
    public void onProgress(long progress, long total, boolean isUploading) {

    }
}
