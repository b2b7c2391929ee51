/*
 * Switches the login screen to app mode 1 using a chosen URL item. It dismisses the dialog, stores
 * mode 1 in preferences and on the activity, applies the item's config, and resets the session.
 */
package com.fenvolio.im.v3.activity;

import android.view.View;

import com.fenvolio.im.frame.callback.DomainConfig;
import com.fenvolio.im.frame.callback.SessionManager;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.xhttp.bean.BUrlResultData;

class LoginModeOneClickListener implements android.view.View.OnClickListener {
    final LoginActivityNew activity;

    final BUrlResultData.UrlItem item;

    LoginModeOneClickListener(LoginActivityNew activity, BUrlResultData.UrlItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        activity.changeNetDialog.dismiss();
        PreferenceUtils.putInt(activity.getApplicationContext(), "app_mode", 1);
        activity.appMode = 1;
        DomainConfig.applyUrlConfig(activity.getApplicationContext(), item.getConfig());
        // Passes false and then sets debugMode true, the opposite of the mode 0 handler.
        activity.applyNetworkMode(false);
        DomainConfig.debugMode = true;
        SessionManager.resetSession(activity.getApplicationContext());
    }
}
