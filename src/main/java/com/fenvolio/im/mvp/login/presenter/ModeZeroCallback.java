/*
 * Last-option callback of ChangeNetDialog that switches the app to mode 0, using the same steps as
 * ModeOneCallback with the opposite flags.
 */
package com.fenvolio.im.mvp.login.presenter;

import com.fenvolio.im.frame.callback.DomainConfig;
import com.fenvolio.im.frame.callback.SessionManager;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.xhttp.bean.BUrlResultData;
import com.fenvolio.im.mvp.login.dialog.ChangeNetDialog;

class ModeZeroCallback implements ChangeNetDialog.LastOptionCallback {
    final LoginPresenter owner;
    final BUrlResultData.UrlItem urlItem;

    ModeZeroCallback(LoginPresenter loginPresenter, BUrlResultData.UrlItem urlItem) {
        this.owner = loginPresenter;
        this.urlItem = urlItem;
    }

    @Override
    public void onSelected() {
        // Both the "app_mode" preference and owner.appMode are set, so the stored mode and the
        // in-memory mode agree.
        PreferenceUtils.putInt(owner.view.getContext(), "app_mode", 0);//存APP模式
        owner.appMode = 0;
        DomainConfig.applyUrlConfig(owner.view.getContext(), urlItem.getConfig());
        owner.view.setPhoneMode(true);
        DomainConfig.debugMode = false;
        // The session reset comes last, after the config and flags are set.
        SessionManager.resetSession(owner.view.getContext());
    }
}
