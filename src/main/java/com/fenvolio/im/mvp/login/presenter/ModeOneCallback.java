/*
 * First-option callback of ChangeNetDialog that switches the app to mode 1. It stores the mode in
 * preferences and on the presenter, applies the URL item's config, turns phone mode off, sets
 * debugMode and resets the session.
 */
package com.fenvolio.im.mvp.login.presenter;

import com.fenvolio.im.frame.callback.DomainConfig;
import com.fenvolio.im.frame.callback.SessionManager;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.xhttp.bean.BUrlResultData;
import com.fenvolio.im.mvp.login.dialog.ChangeNetDialog;

class ModeOneCallback implements ChangeNetDialog.FirstOptionCallback {
    final LoginPresenter owner;
    final BUrlResultData.UrlItem urlItem;

    ModeOneCallback(LoginPresenter loginPresenter, BUrlResultData.UrlItem urlItem) {
        this.owner = loginPresenter;
        this.urlItem = urlItem;
    }

    @Override
    public void onSelected() {
        PreferenceUtils.putInt(owner.view.getContext(), "app_mode", 1);//存APP模式
        owner.appMode = 1;
        DomainConfig.applyUrlConfig(owner.view.getContext(), urlItem.getConfig());
        // Mode 1 pairs with phone mode off and debugMode true; ModeZeroCallback writes the
        // opposite pair, so the two must be changed together.
        owner.view.setPhoneMode(false);
        DomainConfig.debugMode = true;
        SessionManager.resetSession(owner.view.getContext());

    }
}
