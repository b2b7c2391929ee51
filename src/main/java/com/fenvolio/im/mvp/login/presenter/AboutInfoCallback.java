/*
 * Handles the reply to the about-info request. Every outcome first dismisses the shared loading
 * dialog. On success it parses the JSON into YangAboutBean and either passes the bean to the
 * presenter's view (result 1) or toasts the server's msg. A transport failure toasts the reason
 * text. The view is reached through the presenter's view field.
 */
package com.fenvolio.im.mvp.login.presenter;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.mvp.login.bean.YangAboutBean;
import com.example.ui.widget.dialog.LoadingDialog;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;

class AboutInfoCallback extends RequestCallback {
    final AboutPresenter presenter;

    AboutInfoCallback(AboutPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(String json) {
        LoadingDialog.dismissLoading();
        try {
            Gson g = new Gson();
            YangAboutBean bean = g.fromJson(json, YangAboutBean.class);
            // Only result 1 counts as success. A null parse result, or any exception while parsing
            // or showing, lands in the catch block, which toasts the generic net_error string.
            if (bean.getResult() == 1) {
                if (bean != null) {
                    presenter.view.showAboutInfo(bean);
                }
            } else {
                ToastUtils2.showShortToast(presenter.view.getActivity2(), bean.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.verbose(e.toString());
            if (presenter.view != null) {
                if (presenter.view.getActivity2() != null) {
                    ToastUtils2.showShortToastResource(presenter.view.getActivity2(), R.string.net_error);
                }
            }
        }
    }

    @Override
    public void onFailure(HttpException error, String reason) {
        LoadingDialog.dismissLoading();
        if (presenter.view != null) {
            if (presenter.view.getActivity2() != null) {
                ToastUtils2.showShortToast(presenter.view.getActivity2(), reason);
            }
        }
    }

    @Override
    public void onProgress(long total, long current, boolean networking) {
    }
}
