package com.fenvolio.im.v2.ch.activities;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.UserListBean;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;

/**
 * Shows the followers, or the server's message when it reports no success.
 */
class FansListCallback extends RequestCallback {
    final FansActivity activity;

    FansListCallback(FansActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        LoadingProgressHelper.stopLoadingActivity(activity);
        try {
            UserListBean bean = new Gson().fromJson(result, UserListBean.class);
            if (bean.getResult() == 1) {
                activity.showFans(bean.getData().getUserList());
            } else {
                ToastUtils2.showShortToast(activity, bean.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.verbose(e.toString());
            ToastUtils2.showShortToastResource(activity, R.string.net_error);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LoadingProgressHelper.stopLoadingActivity(activity);
        ToastUtils2.showShortToastResource(activity, R.string.net_error);
    }

    @Override
    public void onProgress(long total, long current, boolean isUploading) {
    }
}
