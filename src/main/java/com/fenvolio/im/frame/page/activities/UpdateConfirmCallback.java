/*
 * Handles a login response on LoadingActivity. A result of 1 or more stores the login data, marks
 * the user logged in, finishes every activity tracked by ExitApplication and opens the home page
 * for the user's uType. A lower result shows the server message and finishes only the loading
 * activity. A parse exception or request failure shows a toast and finishes both the tracked
 * activities and the loading activity.
 */
package com.fenvolio.im.frame.page.activities;

import android.app.Activity;
import android.widget.Toast;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.ExitApplication;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.LoginBean;
import com.google.gson.Gson;

class UpdateConfirmCallback extends RequestCallback {

    /**
     * Outer activity reference
     */
    final LoadingActivity loadingActivity;

    /**
     * Activity reference
     */
    final Activity activity;

    UpdateConfirmCallback(LoadingActivity loadingActivity, Activity activity) {
        this.loadingActivity = loadingActivity;
        this.activity = activity;
    }

    @Override
    public void onSuccess(String rs) {
        try {
            Gson gson = new Gson();
            LoginBean loginBean = gson.fromJson(rs, LoginBean.class);

            if (loginBean.getResult() >= 1) {
                LoginBean.LoginData data = loginBean.data;
                // is_other is cleared for every successful login, before the data is saved.
                PreferenceUtils.putInt(activity, "is_other", 0);
                // The login data is saved before is_login is set to true, so the flag never turns
                // true ahead of the data it describes.
                LoginActivity.saveLoginData(activity, data);
                PreferenceUtils.putBoolean(activity, "is_login", true);
                // Tracked activities are finished before openHomeByType runs.
                ExitApplication.getInstance().finishAll();

                loadingActivity.openHomeByType(data.uType);
            } else {
                // Unlike the error paths, this branch leaves other tracked activities open.
                Toast.makeText(activity, loginBean.getMsg(), Toast.LENGTH_SHORT).show();
                loadingActivity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.verbose(e.toString());
            ToastUtils2.showShortToastResource(activity, R.string.net_error);
            ExitApplication.getInstance().finishAll();
            loadingActivity.finish();
        }
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException requestError, String message) {
        ToastUtils2.showShortToast(activity, message);
        ExitApplication.getInstance().finishAll();
        loadingActivity.finish();
    }

    @Override
    public void onProgress(long l, long l1, boolean b) {
    }
}
