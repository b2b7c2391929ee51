/*
 * Handles the server reply to a sex change. On success it labels the sex row from the requested
 * code and reloads the profile. On a rejected reply, a parse or view error, or a failed request,
 * it shows a toast and reopens the sex editor so the user can try again.
 */
package com.fenvolio.im.v3.mine;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.SuperBean;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;

class SexUpdateCallback extends RequestCallback {

    final MineActivity activity;
    /**
     * The requested code is used for the label, because the reply is only checked for success.
     */
    final int sex;

    SexUpdateCallback(MineActivity activity, int sex) {
        this.activity = activity;
        this.sex = sex;
    }

    @Override
    public void onSuccess(String response) {
        LoadingProgressHelper.stopLoadingActivity(activity);
        try {
            SuperBean superBean = new Gson().fromJson(response, SuperBean.class);
            if (superBean.getResult() > 0) {
                // Uses the same mapping as showCachedUserInfo: 1 and 2 get their own labels and
                // anything else gets tag_sex_0, so sex 2 shows tag_sex_2.
                switch (sex) {
                    case 1:
                        activity.sexTxt.setText(activity.getResources().getString(R.string.tag_sex_1));
                        break;
                    case 2:
                        activity.sexTxt.setText(activity.getResources().getString(R.string.tag_sex_2));
                        break;
                    default:
                        activity.sexTxt.setText(activity.getResources().getString(R.string.tag_sex_0));
                        break;
                }
                // showCachedUserInfo then relabels the row from the cached "sex". That value still
                // holds the old code until UserInfoCallback stores the server's value.
                activity.loadUserInfo();
            } else {
                ToastUtils2.showShortToast(activity.getApplicationContext(), superBean.getMsg());
                activity.showFragment(activity.editSexFragment);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.verbose(e.toString());
            ToastUtils2.showShortToastResource(activity.getApplicationContext(), R.string.net_error);
            activity.showFragment(activity.editSexFragment);
        }
    }

    @Override
    public void onFailure(HttpException requestError, String message) {
        LoadingProgressHelper.stopLoadingActivity(activity);
        ToastUtils2.showShortToast(activity.getApplicationContext(), message);
        activity.showFragment(activity.editSexFragment);
    }

    @Override
    public void onProgress(long progress, long duration, boolean isDownloadProgress) {

    }
}
