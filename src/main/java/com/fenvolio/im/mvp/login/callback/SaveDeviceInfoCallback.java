/*
 * Receives the reply to a device-information save and only logs it: error and success bodies go to
 * Logger.verbose, a network error is ignored, and nothing is passed back to the presenter.
 */
package com.fenvolio.im.mvp.login.callback;

import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.http2.HttpCallback;

class SaveDeviceInfoCallback implements HttpCallback {
    final LoginFlowManager presenter;

    SaveDeviceInfoCallback(LoginFlowManager presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNetworkError(String string) {

    }

    @Override
    public void onError(String string) {
        Logger.verbose(string);
    }

    @Override
    public void onSuccess(String string) {
        Logger.verbose("保存设备信息完成" + string);
    }
}
