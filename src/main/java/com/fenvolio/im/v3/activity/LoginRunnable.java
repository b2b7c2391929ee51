/*
 * Runnable that later logs in with a fixed account and password by calling loginWithCredentials on
 * the activity, passing null as the last argument.
 */
package com.fenvolio.im.v3.activity;

class LoginRunnable implements Runnable {
    final LoginActivityNew activity;

    final String account;
    final String password;

    LoginRunnable(LoginActivityNew activity, String account, String password) {
        this.activity = activity;
        this.account = account;
        this.password = password;
    }

    @Override
    public void run() {
        activity.loginWithCredentials(activity, account, password, null);
    }
}
