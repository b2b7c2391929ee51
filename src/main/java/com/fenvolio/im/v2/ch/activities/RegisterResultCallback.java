/*
 * Handles the server reply to the profile submission started by CompleteInfoClickListener. Both
 * outcomes first stop the loading indicator. On success, the reply is parsed as a SuperBean with a
 * positive result. Grade, username, real name, city and a logged-in flag are then stored in
 * preferences, and ExitApplication's finishAll is called. The home screen chosen by user type is
 * opened and the activity finishes. Otherwise the server message is shown as a toast.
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

class RegisterResultCallback extends RequestCallback {

    /**
     * Gives access to the activity whose grade and city label are saved on success.
     */
    final CompleteInfoClickListener owner;
    /**
     * Username and real name as submitted; these are saved on success instead of being read again
     * from the fields.
     */
    final String userName;
    final String realName;

    RegisterResultCallback(CompleteInfoClickListener completeinfoclicklistener, String userName, String realName) {
        super();
        owner = completeinfoclicklistener;
        this.userName = userName;
        this.realName = realName;
    }

    @Override
    public void onSuccess(String s) {
        LoadingProgressHelper.stopLoadingActivity(owner.activity.getSelf());
        try {
            SuperBean s2 = new Gson().fromJson(s, SuperBean.class);
            // Any positive result counts as success; zero or a negative value shows the server's
            // message instead.
            if (s2.getResult() > 0) {
                PreferenceUtils.putInt(owner.activity.getSelf(), "gradeId", owner.activity.grade);
                PreferenceUtils.putString(owner.activity.getSelf(), "user_name", userName);
                PreferenceUtils.putString(owner.activity.getSelf(), "realName", realName);
                PreferenceUtils.putString(owner.activity.getSelf(), "city", owner.activity.cityText.getText().toString());
                PreferenceUtils.putBoolean(owner.activity.getSelf(), "is_login", true);
                ExitApplication.getInstance().finishAll();
                // uType is read with a fallback argument of 3. 1 or 2 opens TeacherGroupActivity,
                // 3 or 4 opens StudentGroupActivity and 6 opens ParentGroupActivity. Any other
                // value, such as 5, opens nothing, yet this screen still finishes.
                int uType = PreferenceUtils.getInt2(owner.activity.getApplicationContext(), "uType", 3);
                switch (uType) {
                    case 1:
                    case 2:
                        owner.activity.startActivity(new Intent(owner.activity.getSelf(), TeacherGroupActivity.class));
                        break;
                    case 3:
                    case 4:
                        owner.activity.startActivity(new Intent(owner.activity.getSelf(), StudentGroupActivity.class));
                        break;
                    case 6:
                        owner.activity.startActivity(new Intent(owner.activity.getSelf(), ParentGroupActivity.class));
                        break;
                    default:
                        break;
                }
                owner.activity.finish();
            } else {
                ToastUtils2.showShortToast(owner.activity.getSelf(), s2.getMsg());
            }
        } catch (Exception e) {
            // Any exception while parsing or saving, including a reply that does not parse as
            // JSON, ends in the generic completion-failure toast.
            e.printStackTrace();
            Logger.verbose("registeredStudent E : " + e.toString());
            ToastUtils2.showShortToastResource(owner.activity.getSelf(), R.string.fail_complete);
        }
    }

    @Override
    public void onFailure(HttpException requestError, String s) {
        // On a network or HTTP failure the loading indicator is closed and the failure text passed
        // in is shown as-is.
        LoadingProgressHelper.stopLoadingActivity(owner.activity.getSelf());
        ToastUtils2.showShortToast(owner.activity.getSelf(), s);
    }

    @Override
    public void onProgress(long l1, long l2, boolean flag) {
    }

}
