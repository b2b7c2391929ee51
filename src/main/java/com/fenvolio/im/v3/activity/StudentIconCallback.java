/*
 * Handles the reply to a request for the student's icon and keeps the "icon_url" preference in
 * step with it, using the activity's getSelf() as the context. Both failure callbacks write an
 * empty string, so a failed fetch clears any previously saved URL. On success the JSON is parsed
 * with Gson into a LocalIconBean.
 */
package com.fenvolio.im.v3.activity;

import com.fenvolio.im.http2.HttpCallback;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.v3.bean.LocalIconBean;
import com.fenvolio.im.v3.utils.TextValidator;
import com.google.gson.Gson;

class StudentIconCallback implements HttpCallback {

    final StudentMainActivity activity;

    StudentIconCallback(StudentMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String msg) {
        Logger.verbose("StudentMainActivity==onFailure: " + msg);
        PreferenceUtils.putString(activity.getSelf(), "icon_url", "");
    }

    @Override
    public void onNetworkError(String errMg) {
        Logger.verbose("StudentMainActivity:onCancel: " + errMg);
        PreferenceUtils.putString(activity.getSelf(), "icon_url", "");
    }

    @Override
    public void onSuccess(String result) {
        Logger.warn("StudentMainActivityonSuccess: " + result);
        Gson gson = new Gson();
        LocalIconBean bean = gson.fromJson(result, LocalIconBean.class);
        // Only a non-null bean with a result above zero and non-null data changes the preference.
        // A blank URL is stored as an empty string, and any other response leaves the stored value
        // as it was.
        if (bean != null && bean.getResult() > 0) {
            LocalIconBean.DataEntity data = bean.getData();
            // 保存头像数据
            if (data != null) {
                if (!TextValidator.isBlank(data.getIconUrl())) {
                    PreferenceUtils.putString(activity.getSelf(), "icon_url", data.getIconUrl());
                } else {
                    PreferenceUtils.putString(activity.getSelf(), "icon_url", "");
                }
            }
        }
    }
}
