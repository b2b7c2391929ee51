/*
 * When run, stops the loading activity through LoadingProgressHelper for the login screen.
 */
package com.fenvolio.im.v3.activity;

import com.fenvolio.im.frame.media.LoadingProgressHelper;

class LoginPreloadTask implements Runnable {

    final LoginActivityNew activity;


    LoginPreloadTask(LoginActivityNew ac) {
        activity = ac;
    }

    @Override
    public void run() {
        LoadingProgressHelper.stopLoadingActivity(activity.getSelf());
    }
}
