/*
 * Holds only the activity. show hands the whole flow to the shared LoginFlowManager instance,
 * working on that activity.
 */
package com.fenvolio.im.ui.dialog;

import android.app.Activity;

import com.fenvolio.im.mvp.login.callback.LoginFlowManager;

/**
 * The login screens' network switch: fetches the server's network modes and offers them in the
 * login flow's mode dialog, which applies the chosen one.
 */
public class NetworkChangeDialog {

    private final Activity activity;

    public NetworkChangeDialog(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        // Nothing is drawn here; each call starts a new requestLoginConfig.
        LoginFlowManager.getInstance().requestLoginConfig(activity);
    }
}
