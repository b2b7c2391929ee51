/*
 * Switches the login screen to app mode 0 using a chosen URL item. It dismisses the change-net
 * dialog, saves mode 0 under app_mode and on the activity, applies the item's config, and resets
 * the session.
 */
package com.fenvolio.im.v3.activity;

import android.view.View;

import com.fenvolio.im.frame.callback.DomainConfig;
import com.fenvolio.im.frame.callback.SessionManager;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.xhttp.bean.BUrlResultData;

class LoginModeZeroClickListener implements android.view.View.OnClickListener {
   final LoginActivityNew activity;
    final BUrlResultData.UrlItem item;

    LoginModeZeroClickListener(LoginActivityNew activity, BUrlResultData.UrlItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        activity.changeNetDialog.dismiss();
        PreferenceUtils.putInt(activity.getApplicationContext(), "app_mode", 0);
        activity.appMode = 0;
        DomainConfig.applyUrlConfig(activity.getApplicationContext(), item.getConfig());
        // Mode 0 passes true here and then clears debugMode, the opposite of the mode 1 handler.
        activity.applyNetworkMode(true);
        DomainConfig.debugMode = false;
        SessionManager.resetSession(activity.getApplicationContext());
    }
}
