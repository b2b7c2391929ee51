/*
 * Request callback for phone validation. It stops the loading screen and parses the response. On a
 * positive result with several matching users, it stores them and shows an account dialog. With
 * one user, it saves that jid and turns off phone mode on a protocol dialog that is showing.
 * Non-positive results and request failures show the message as a toast.
 */
package com.fenvolio.im.mvp.login.presenter;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.PhoneVaildateBean;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

class ValidatePhoneCallback extends RequestCallback {
    final LoginPresenter owner;

    ValidatePhoneCallback(LoginPresenter loginPresenter) {
        this.owner = loginPresenter;
    }

    @Override
    public void onProgress(long current, long total, boolean uploadProgress) {

    }

    @Override
    public void onSuccess(String responeseInfo) {

        LoadingProgressHelper.stopLoadingActivity(owner.view.getContext());
        try {
            PhoneVaildateBean phnBean = new Gson().fromJson(responeseInfo, PhoneVaildateBean.class);
            if (phnBean.getResult() > 0) {
                // More than one entry means the user must choose: two or more entries go to
                // showAccountDialog with a null second argument, and a single entry is saved
                // directly.
                if (phnBean.data.typeList.size() > 1) {
                    owner.userList = phnBean.data.typeList;

                    owner.showAccountDialog(owner.userList, null);
                } else {
                    // An empty typeList makes get(0) throw, and a missing data object throws too;
                    // the catch below turns either case into the fail_validate toast.
                    UserInfoUtil.saveJid(phnBean.data.typeList.get(0).jid, owner.view.getContext());
                    // protocolDialog may be null or hidden; only a showing one is switched.
                    if (null != owner.protocolDialog) {
                        if (owner.protocolDialog.isShowing()) {
                            owner.protocolDialog.setPhoneMode(false);
                        }
                    }
                }
            } else {
                ToastUtils2.showShortToast(owner.view.getContext(), phnBean.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.verbose("validatePhone " + e.toString());
            ToastUtils2.showShortToastResource(owner.view.getContext(), R.string.fail_validate);
        }
    }

    @Override
    public void onFailure(HttpException requestError, String msg) {

        LoadingProgressHelper.stopLoadingActivity(owner.view.getContext());
        ToastUtils2.showShortToast(owner.view.getContext(), msg);
    }
}
