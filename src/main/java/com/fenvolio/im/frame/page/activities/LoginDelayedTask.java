/*
 * Runnable that calls loginWithCredentials on the held LoginActivity with the stored account and
 * password and null as the last argument.
 */
package com.fenvolio.im.frame.page.activities;

class LoginDelayedTask implements Runnable {
    final LoginActivity activity;
    final String account;
    final String password;
    LoginDelayedTask(LoginActivity activity1, String acc, String pwd) {
        activity = activity1;
        account = acc;
        password = pwd;
    }
    @Override
    public void run() {
        activity.loginWithCredentials(activity, account, password, null);
    }
}
