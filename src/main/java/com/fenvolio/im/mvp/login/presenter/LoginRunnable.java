/*
 * Defers a login with a fixed account and password until run. It then calls the presenter's login
 * with the view's current activity and a null last argument.
 */
package com.fenvolio.im.mvp.login.presenter;

/**
 * 登录动作Runnable
 */
class LoginRunnable implements Runnable {
    final LoginPresenter presenter;
    final String account;
    final String password;

    LoginRunnable(LoginPresenter presenter, String account, String password) {
        this.presenter = presenter;
        this.account = account;
        this.password = password;
    }

    @Override
    public void run() {
        presenter.login(presenter.view.getActivity(), account, password, null);
    }
}
