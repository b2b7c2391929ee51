/*
 * Handles the response to a third-party account login, keeping the openId, nickName and oType that
 * started it so they can be passed on. Result 1 sets "is_other" to 1 and stores the login data.
 * With appMode 0 it then asks the presenter for the protocol; otherwise it navigates at once by
 * the stored "uType". Result 2 opens OtherLoginRegisterActivity with the third-party details and
 * the returned data. Any other result shows the server message as a toast.
 */
package com.fenvolio.im.mvp.login.presenter;

import android.app.Activity;
import android.content.Intent;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.RequestHandle;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.LoginBean;
import com.fenvolio.im.mvp.login.callback.LoginFlowManager;
import com.fenvolio.im.v3.activity.OtherLoginRegisterActivity;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

/**
 * 第三方账号登录回调
 */
class OtherLoginHandler extends RequestCallback {
    final LoginPresenter presenter;
    final Activity activity;
    final String openId;
    final String nickName;
    final String oType;

    OtherLoginHandler(LoginPresenter presenter, Activity activity, String openId, String nickName, String oType) {
        this.presenter = presenter;
        this.activity = activity;
        this.openId = openId;
        this.nickName = nickName;
        this.oType = oType;
    }

    @Override
    public void onSuccess(String s) {
        try {
            // The loading activity is stopped before parsing, so it closes even when the reply
            // cannot be parsed.
            LoadingProgressHelper.stopLoadingActivity(activity);
            LoginBean bean = new Gson().fromJson(s, LoginBean.class);
            if (bean.getResult() == 1) {
                LoginBean.LoginData user = bean.data;
                PreferenceUtils.putInt(activity, "is_other", 1);
                LoginFlowManager.getInstance().saveLoginData(bean);
                if (presenter.appMode == 0) {
                    presenter.getProtocol();
                }else{
                    // The destination comes from the stored "uType" preference, read with 3 as the
                    // fallback value.
                    RequestHandle.navigate(presenter.view.getActivity(),  PreferenceUtils.getInt2(presenter.view.getActivity(), "uType",3));
                }
            } else if (bean.getResult() == 2) {
                Intent intent = new Intent();
                intent.setClass(activity, OtherLoginRegisterActivity.class);
                intent.putExtra("open_id", openId);
                intent.putExtra("nickName", nickName);
                intent.putExtra("oType", oType);
                // bean.data travels as an Intent extra, which requires LoginData to be
                // Serializable or Parcelable.
                intent.putExtra("tag_user_data", bean.data);
                activity.startActivity(intent);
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
    public void onFailure(HttpException e, String reason) {
        LoadingProgressHelper.stopLoadingActivity(activity);
        ToastUtils2.showShortToast(activity, reason);
    }

    @Override
    public void onProgress(long bytesWritten, long totalSize, boolean isDownload) {

    }
}
