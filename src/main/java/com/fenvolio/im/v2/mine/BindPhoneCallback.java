/*
 * Handles the server reply to a phone-binding request. It stops the loading indicator, parses the
 * JSON into a SuperBean and shows the server's message. On a positive result it marks the profile
 * screen for refresh and closes with RESULT_OK.
 */
package com.fenvolio.im.v2.mine;

import android.app.Activity;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.SuperBean;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

class BindPhoneCallback extends RequestCallback {

    final BindPhoneActivity activity;

    BindPhoneCallback(BindPhoneActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String value) {
        // The loading indicator is stopped before parsing, so it is dismissed even if parsing
        // throws.
        LoadingProgressHelper.stopLoadingActivity(activity);
        try {
            Gson gson = new Gson();
            final SuperBean vo = gson.fromJson(value, SuperBean.class);
            ToastUtils2.showShortToast(activity, vo.getMsg());
            // Only a result above zero counts as success; zero or a negative result leaves the
            // screen open after the toast, so the user can retry.
            if (vo.getResult() > 0) {
                MineInfoActivity.needRefresh = true;
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils2.showShortToastResource(activity, R.string.fail_validate);
        }
    }

    @Override
    public void onProgress(long current, long size, boolean isDownload) {

    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LoadingProgressHelper.stopLoadingActivity(activity);
        ToastUtils2.showShortToastResource(activity, R.string.fail_validate);
    }
}
