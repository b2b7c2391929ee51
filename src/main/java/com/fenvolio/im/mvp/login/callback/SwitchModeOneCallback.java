/*
 * Applies the first option of the network-switch dialog. It saves app_mode 1 in preferences and
 * mirrors that value in presenter.appMode. It then installs the chosen item's URL config and turns
 * DomainConfig.debugMode on.
 */
package com.fenvolio.im.mvp.login.callback;

import android.app.Activity;

import com.fenvolio.im.frame.callback.DomainConfig;
import com.fenvolio.im.frame.callback.SessionManager;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.xhttp.bean.BUrlResultData;
import com.fenvolio.im.mvp.login.dialog.ChangeNetDialog;

class SwitchModeOneCallback implements ChangeNetDialog.FirstOptionCallback {
    final LoginFlowManager presenter;
    final Activity activity;
    final BUrlResultData.UrlItem item;

    SwitchModeOneCallback(LoginFlowManager presenter, Activity activity, BUrlResultData.UrlItem item) {
        this.presenter = presenter;
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onSelected() {
        PreferenceUtils.putInt(activity, "app_mode", 1);
        this.presenter.appMode = 1;
        DomainConfig.applyUrlConfig(activity, item.getConfig());
        DomainConfig.debugMode = true;
        // The session is reset last, after the new domains and the debug flag are set.
        SessionManager.resetSession(activity);
    }
}
