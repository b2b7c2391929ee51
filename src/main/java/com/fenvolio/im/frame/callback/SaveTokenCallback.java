/*
 * Handles the saveToken response by parsing it as a SuperBean. When the result is positive, it
 * starts background services through the held Context: XmppService in every such case, plus
 * LoopService unless the app_mode preference is 1. Error and network-error callbacks do nothing.
 * Parse or service-start exceptions are only logged.
 */
package com.fenvolio.im.frame.callback;

import android.content.Context;
import android.content.Intent;

import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.xhttp.bean.SuperBean;
import com.fenvolio.im.frame.xmpp.service.XmppService;
import com.fenvolio.im.http2.HttpCallback;
import com.fenvolio.im.v3.utils.LoopService;
import com.google.gson.Gson;

final class SaveTokenCallback implements HttpCallback {
    final Context context;
    SaveTokenCallback(Context context){
        this.context = context;
    }

    @Override
    public void onError(String error) {
    }

    @Override
    public void onSuccess(String data) {
        Logger.verbose("onSuccess saveToken: " + data);

        try {
            // A null or malformed body ends in the catch below, so no service is started.
            int result = new Gson().fromJson(data, SuperBean.class).getResult();
            // 成功后 轮循
            if (result > 0) {
                // Any app_mode value other than 1 also starts LoopService before XmppService.
                if (PreferenceUtils.getInt2(context, "app_mode", -1)!=1){
                    Intent intent = new Intent(context, LoopService.class);
                    context.startService(intent);
                }
                Intent intent = new Intent(context, XmppService.class);
                context.startService(intent);
            }
        } catch (Exception e) {
            // Exceptions are logged and swallowed, so no caller learns that starting the services
            // failed.
            Logger.verbose(e.toString());
        }
    }

    @Override
    public void onNetworkError(String error) {

    }
}
