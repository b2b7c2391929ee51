/*
 * Switches the app to the mode for item id 1 when the button ConnectionCallback set up for that
 * item is tapped. It hides the choice layout and records mode 1 both in the app_mode preference
 * and in the activity's appMode. It then applies the item's URL config, sets
 * DomainConfig.debugMode and calls switchNetMode(false). The session is reset last, once the new
 * config and flag are in place.
 */
package com.fenvolio.im.frame.page.activities;

import android.view.View;

import com.fenvolio.im.frame.callback.DomainConfig;
import com.fenvolio.im.frame.callback.SessionManager;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.xhttp.bean.BUrlResultData;

class SpecialModeClickListener implements View.OnClickListener {

    /**
     * The callback that built this listener, used only to reach its loginActivity.
     */
    final ConnectionCallback connectionCallback;
    /**
     * The configuration item whose config is applied on tap.
     */
    final BUrlResultData.UrlItem urlItem;

    SpecialModeClickListener(ConnectionCallback connectionCallback, BUrlResultData.UrlItem urlItem) {
        this.connectionCallback = connectionCallback;
        this.urlItem = urlItem;
    }

    @Override
    public void onClick(View v) {
        connectionCallback.loginActivity.choiceLayout.setVisibility(View.GONE);
        PreferenceUtils.putInt(connectionCallback.loginActivity.getApplicationContext(), "app_mode", 1);
        connectionCallback.loginActivity.appMode = 1;
        DomainConfig.applyUrlConfig(connectionCallback.loginActivity.getApplicationContext(), urlItem.getConfig());
        DomainConfig.debugMode = true;
        connectionCallback.loginActivity.switchNetMode(false);
        SessionManager.resetSession(connectionCallback.loginActivity.getApplicationContext());
    }
}
