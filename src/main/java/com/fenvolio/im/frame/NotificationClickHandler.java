/*
 * Handles taps on push notifications. A custom action shows the message's custom text in a long
 * toast. Launching the app, opening a URL and opening an activity all defer unchanged to the
 * library's defaults.
 */
package com.fenvolio.im.frame;

import android.content.Context;
import android.widget.Toast;

import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

/**
 * 可以通过继承UmengNotificationClickHandler类重写自定义通知打开动作
 */
class NotificationClickHandler extends UmengNotificationClickHandler {

    final C2HW_Application application;

    NotificationClickHandler(C2HW_Application application) {
        super();
        this.application = application;
    }

    @Override
    public void dealWithCustomAction(Context context, UMessage msg) {
        // Shows the raw custom string; nothing is parsed.
        Toast.makeText(context, msg.custom, Toast.LENGTH_LONG).show();
    }

    @Override
    public void launchApp(Context context, UMessage msg) {
        // This and the next two overrides only call super, so new behaviour for these actions goes
        // in their bodies.
        super.launchApp(context, msg);
    }

    @Override
    public void openUrl(Context context, UMessage msg) {
        super.openUrl(context, msg);
    }

    @Override
    public void openActivity(Context context, UMessage msg) {
        super.openActivity(context, msg);
    }
}
