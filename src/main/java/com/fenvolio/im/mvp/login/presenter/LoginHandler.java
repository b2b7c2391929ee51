/*
 * Parses the account-login response and branches on its result code. Result 1 stores the login
 * data with LoginFlowManager and then either routes at once or saves login info through the
 * presenter. Result 2 keeps the identity list on the presenter and opens the account dialog, whose
 * ChooseCallback logs in again with the picked identity. Failures while parsing or handling the
 * reply show the net_error toast.
 */
package com.fenvolio.im.mvp.login.presenter;

import android.app.Activity;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.DomainConfig;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.LoginBean;
import com.fenvolio.im.mvp.login.callback.LoginFlowManager;
import com.example.ui.widget.dialog.LoadingDialog;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

/**
 * 登录请求回调
 */
class LoginHandler extends RequestCallback {
    final LoginPresenter presenter;
    final Activity activity;

    LoginHandler(LoginPresenter presenter, Activity activity) {
        this.presenter = presenter;
        this.activity = activity;
    }

    @Override
    public void onSuccess(String s) {
        try {
            LoadingDialog.dismiss();
            LoginBean bean = new Gson().fromJson(s, LoginBean.class);
            if (bean.getResult() == 1) {
                LoginBean.LoginData user = bean.data;
                // Set to 0 here and to 1 in OtherLoginHandler, recording which login path
                // succeeded last.
                PreferenceUtils.putInt(presenter.view.getActivity(), "is_other", 0);
                LoginFlowManager.getInstance().saveLoginData(bean);
                // In debug mode, or when uType is 6, saveLoginInfo is skipped and routing starts
                // straight away.
                if (DomainConfig.debugMode || bean.data.uType == 6) {
                    presenter.routeAfterLogin(bean);
                } else {
                    presenter.saveLoginInfo(bean);
                }
            } else if (bean.getResult() == 2) {
                // With one identity or none, nothing is shown; the loading dialog has already been
                // closed.
                if (bean.data.identityList.size() > 1) {
                    presenter.identities = bean.data.identityList;
                    presenter.showAccountDialog(null, presenter.identities);
                }
            } else if (bean.getResult() == -10050) {
                // Code -10050 shows its message as a short toast; every other code gets a message
                // dialog.
                ToastUtils2.showShortToast(presenter.view.getActivity(), bean.getMsg());
            } else {
                presenter.showMessageDialog(bean.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.verbose(e.toString());
            ToastUtils2.showShortToastResource(activity, R.string.net_error);
        }
    }

    @Override
    public void onFailure(HttpException e, String reason) {
        LoadingDialog.dismiss();
        ToastUtils2.showShortToast(activity, reason);
    }

    @Override
    public void onProgress(long bytesWritten, long totalSize, boolean isDownload) {
    }
}
