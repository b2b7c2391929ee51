/*
 * Passes choices from the multi-identity dialog back to the presenter. A chosen identity starts a
 * new login with the name and password still in the view. onChoose closes the account dialog and
 * turns off the protocol dialog's phone mode while it is showing.
 */
package com.fenvolio.im.mvp.login.presenter;

import com.fenvolio.im.mvp.login.dialog.ChooseIdentityDialog;

/**
 * 多身份账号选择回调
 */
class ChooseCallback implements ChooseIdentityDialog.ChooseListener {
    final LoginPresenter presenter;

    ChooseCallback(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onIdentityChosen(String identity) {
        presenter.loginWithName(presenter.view.getLoginName(), presenter.view.getPassword(), identity);
    }

    @Override
    public void onChoose() {
        // 关闭身份选择弹窗，同时取消协议弹窗的勾选
        presenter.accountSelectDialog.dismiss();
        if (presenter.protocolDialog != null && presenter.protocolDialog.isShowing()) {
            presenter.protocolDialog.setPhoneMode(false);
        }
    }
}
