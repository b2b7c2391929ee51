/*
 * Finishes teacher registration after completeTeacherInfo replies. A positive result code saves
 * the user name, real name and login flag to preferences and closes tracked screens. It then opens
 * the group screen that matches the stored user type and finishes the current screen. A zero or
 * negative code shows the server message, and any exception shows a completion failure.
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

class OtherTeacherRegisterCallback extends RequestCallback {
    final TeacherInfoSubmitListener listener;
    final String userName;
    final String realName;

    OtherTeacherRegisterCallback(TeacherInfoSubmitListener teacherInfoSubmitListener, String name, String realName) {
        this.listener = teacherInfoSubmitListener;
        this.userName = name;
        this.realName = realName;
    }

    @Override
    public void onSuccess(String response) {
        // Stopped before parsing, so the loading indicator closes on every path.
        LoadingProgressHelper.stopLoadingActivity(listener.activity.getSelf());
        try {
            SuperBean userBean = new Gson().fromJson(response, SuperBean.class);
            // Any positive code counts as success; for example, 2 succeeds while 0 and -1 show the
            // server message.
            if (userBean.getResult() > 0) {
                // userName and realName were captured when the request was sent, so later edits to
                // the form do not change what is saved here.
                PreferenceUtils.putString(listener.activity.getSelf(), "user_name", userName);
                PreferenceUtils.putString(listener.activity.getSelf(), "realName", realName);

                PreferenceUtils.putBoolean(listener.activity.getSelf(), "is_login", true);
                // finishAll runs before the new group screen is started.
                ExitApplication.getInstance().finishAll();
                // The type is read with 3 as the fallback; when it is missing the user lands on
                // the student screen.
                int uType = PreferenceUtils.getInt2(listener.activity.getApplicationContext(), "uType", 3);
                // Types 1 and 2 open the teacher screen, 3 and 4 the student screen, and 6 the
                // parent screen; any other value starts nothing.
                switch (uType) {
                    case 1:
                    case 2:
                        listener.activity.startActivity(new Intent(listener.activity.getSelf(), TeacherGroupActivity.class));
                        break;
                    case 3:
                    case 4:
                        listener.activity.startActivity(new Intent(listener.activity.getSelf(), StudentGroupActivity.class));
                        break;
                    case 6:
                        listener.activity.startActivity(new Intent(listener.activity.getSelf(), ParentGroupActivity.class));
                        break;
                }
                // Called even when no group screen was started, for example with type 5.
                listener.activity.finish();
            } else {
                ToastUtils2.showShortToast(listener.activity.getSelf(), userBean.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.verbose("registeredStudent E : " + e.toString());
            ToastUtils2.showShortToastResource(listener.activity.getSelf(), R.string.fail_complete);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LoadingProgressHelper.stopLoadingActivity(listener.activity.getSelf());
        ToastUtils2.showShortToast(listener.activity.getSelf(), msg);
    }

    @Override
    public void onProgress(long progress, long total, boolean isUploading) {

    }
}
