/*
 * Feeds an identity choice back into login by passing the chosen string to loginWithCredentials.
 * The ticket, user name, account and source come from the owning LoginCallback.
 */
package com.fenvolio.im.mvp.login.callback;

class IdentityChoiceAdapter implements LoginFlowManager.ResultCallback {
    final LoginCallback owner;

    IdentityChoiceAdapter(LoginCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String str) {
        LoginCallback login = this.owner;
        login.presenter.loginWithCredentials(login.activity, login.ticket, login.userName, login.account, str, login.source);
    }
}
