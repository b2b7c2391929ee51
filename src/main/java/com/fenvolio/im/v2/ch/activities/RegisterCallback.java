/*
 * Handles the reply to the complete-student-info request sent by SubmitClickListener. On a
 * positive result it stores the grade, user name and city text in preferences and marks the user
 * logged in. It then closes every activity tracked by ExitApplication, opens the home screen for
 * the stored user type and finishes this activity. Otherwise it shows the server message. The name
 * is the one captured at submit time, so the stored name is the name that was sent.
 */
package com.fenvolio.im.v2.ch.activities;

import android.content.Intent;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.ExitApplication;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.main.ParentGroupActivity;
import com.fenvolio.im.frame.main.StudentGroupActivity;
import com.fenvolio.im.frame.main.TeacherGroupActivity;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.SuperBean;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

class RegisterCallback extends RequestCallback {
    final SubmitClickListener parent;
    final String userName;

    RegisterCallback(SubmitClickListener parent, String userName) {
        this.parent = parent;
        this.userName = userName;
    }


    @Override
    public void onSuccess(String s) {
        LoadingProgressHelper.stopLoadingActivity(parent.activity.getSelf());
        try {
            Gson gson = new Gson();
            SuperBean bean = gson.fromJson(s, SuperBean.class);
            // Any positive result counts as success; zero or a negative value shows the server
            // message instead.
            if (bean.getResult() > 0) {

                // Grade and city text are read from the activity when the reply arrives, unlike
                // the user name, which was captured at submit.
                PreferenceUtils.putInt(parent.activity.getSelf(), "gradeId", parent.activity.grade);
                PreferenceUtils.putString(parent.activity.getSelf(), "user_name", userName);
                PreferenceUtils.putString(parent.activity.getSelf(), "city", parent.activity.cityText.getText().toString());
                PreferenceUtils.putBoolean(parent.activity, "is_login", true);
                // All tracked activities are closed before the new home screen starts, and this
                // activity is finished explicitly below as well.
                ExitApplication.getInstance().finishAll();

                // 1, 2: teacher; 3, 4: student; 6: parent
                switch (PreferenceUtils.getInt2(parent.activity.getApplicationContext(), "uType", 3)) {
                    // A missing uType reads as the fallback 3 and opens the student home. A value
                    // that matches no case, such as 5, starts no home screen, yet the activity is
                    // still finished below.
                    case 1:
                    case 2:
                        parent.activity.startActivity(new Intent(parent.activity.getSelf(), TeacherGroupActivity.class));
                        break;
                    case 3:
                    case 4:
                        parent.activity.startActivity(new Intent(parent.activity.getSelf(), StudentGroupActivity.class));
                        break;
                    case 6:
                        parent.activity.startActivity(new Intent(parent.activity.getSelf(), ParentGroupActivity.class));
                        break;
                }
                parent.activity.finish();
            } else {

                ToastUtils2.showShortToast(parent.activity.getSelf(), bean.getMsg());
            }
        } catch (Exception e) {
            // A parse failure, a null body included, shows the completion-failed text rather than
            // any server message.
            e.printStackTrace();
            Logger.verbose("registeredStudent E : " + e.toString());
            ToastUtils2.showShortToastResource(parent.activity.getSelf(), R.string.fail_complete);
        }
    }

    @Override
    public void onFailure(HttpException requestError, String s) {
        // On transport failure the indicator is stopped and the message string from the request
        // library is shown unchanged.
        LoadingProgressHelper.stopLoadingActivity(parent.activity.getSelf());
        ToastUtils2.showShortToast(parent.activity.getSelf(), s);
    }

    @Override
    public void onProgress(long l, long l1, boolean b) {

    }
}
