/*
 * Ends the loading state of LoginActivity by passing getSelf() to
 * LoadingProgressHelper.stopLoadingActivity. That state is what ClickHandler checks to decide
 * whether to ignore taps.
 */
package com.fenvolio.im.frame.page.activities;

import com.fenvolio.im.frame.media.LoadingProgressHelper;

class ResetLoginRunnable implements Runnable {

    /**
     * Outer activity reference
     */
    final LoginActivity loginActivity;

    ResetLoginRunnable(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    @Override
    public void run() {
        LoadingProgressHelper.stopLoadingActivity(loginActivity.getSelf());
    }
}
