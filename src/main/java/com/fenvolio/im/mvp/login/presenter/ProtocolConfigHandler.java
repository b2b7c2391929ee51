/*
 * Applies the server's protocol configuration before leaving the login screen. On result 1 with
 * data, it applies the domain and item config, sets secure mode from isUsedSecurity and resets the
 * session. This is done first with the application context and then with the view's activity. It
 * finally navigates by the stored uType, together with the presenter's fromSource, loginType,
 * launcherData and packageName. Any other result shows the server message, and a syntax error in
 * parsing or a network failure ends in the impower_fail toast.
 */
package com.fenvolio.im.mvp.login.presenter;

import android.util.Log;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.C2HW_Application;
import com.fenvolio.im.frame.callback.DomainConfig;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.callback.SessionManager;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.RequestHandle;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.GetProtocolConfigBean;
import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

/**
 * 协议配置回调
 */
class ProtocolConfigHandler extends RequestCallback {
    final LoginPresenter presenter;

    ProtocolConfigHandler(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String s) {
        try {
            GetProtocolConfigBean bean = new Gson().fromJson(s, GetProtocolConfigBean.class);
            // Both checks are needed because getData() is read throughout; result 1 with null data
            // falls through to the message toast.
            if (bean.getResult() == 1 && bean.getData() != null) {
                DomainConfig.applyUrlConfigWithEcampus(
                        C2HW_Application.getAppContext(),
                        bean.getData().getDomainConfig(),
                        bean.getData().getItemConfig()
                );
                // Any value other than 1, such as 0 or 2, turns secure mode off.
                if (bean.getData().getIsUsedSecurity() == 1) {
                    DomainConfig.setSecure(true);
                } else {
                    DomainConfig.setSecure(false);
                }
                SessionManager.resetSession(C2HW_Application.getAppContext());
                try {
                    if (bean.getResult() == 1 && bean.getData() != null) {
                        DomainConfig.applyUrlConfigWithEcampus(
                                presenter.view.getActivity(),
                                bean.getData().getDomainConfig(),
                                bean.getData().getItemConfig()
                        );
                        if (bean.getData().getIsUsedSecurity() == 1) {
                            DomainConfig.setSecure(true);
                        } else {
                            DomainConfig.setSecure(false);
                        }
                        SessionManager.resetSession(presenter.view.getActivity());
                        // Navigation happens only on this path, after configuration is applied. It
                        // passes along the launch details held on the presenter.
                        RequestHandle.navigate(
                                presenter.view.getActivity(),
                                PreferenceUtils.getInt2(presenter.view.getActivity(), "uType", 3),
                                presenter.fromSource,
                                presenter.loginType,
                                presenter.launcherData,
                                presenter.packageName
                        );
                    } else {
                        ToastUtils2.showShortToast(presenter.view.getActivity(), bean.getMsg());
                    }
                } catch (JsonSyntaxException f) {
                    // Reports a JsonSyntaxException raised while applying the config through the
                    // activity rather than the application context.
                    f.printStackTrace();
                    ToastUtils2.showShortToastResource(presenter.view.getActivity(), R.string.impower_fail);
                }
            } else {
                ToastUtils2.showShortToast(C2HW_Application.getAppContext(), bean.getMsg());
            }
        } catch (JsonSyntaxException f) {
            // Catches only JsonSyntaxException from parsing; other exceptions are not handled in
            // this method.
            f.printStackTrace();
            ToastUtils2.showShortToastResource(C2HW_Application.getAppContext(), R.string.impower_fail);
        }
    }

    @Override
    public void onFailure(HttpException e, String reason) {
        // The failure reason is logged, but the user sees only the generic impower_fail message.
        Logger.verbose("result: " + reason);
        ToastUtils2.showShortToastResource(C2HW_Application.getAppContext(), R.string.impower_fail);
    }

    @Override
    public void onProgress(long bytesWritten, long totalSize, boolean isDownload) {
        // Only writes a debug log line; no progress UI is updated.
        Log.d("result", "loading");
    }
}
