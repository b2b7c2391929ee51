/*
 * Handles incoming push messages for the application. Custom messages are logged and handed to
 * MessageClickRunnable on the main thread. Notifications use the library's default builder except
 * for builder id 1, which yields null.
 */
package com.fenvolio.im.frame;

import android.app.Notification;
import android.content.Context;
import android.os.Handler;

import com.fenvolio.im.frame.util.Logger;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

/**
 * 自定义推送消息处理
 */
class CustomMessageHandler extends UmengMessageHandler {

    final C2HW_Application application;

    CustomMessageHandler(C2HW_Application application) {
        super();
        this.application = application;
    }

    /**
     * 自定义消息的回调方法
     */
    @Override
    public void dealWithCustomMessage(final Context context, final UMessage msg) {
        Logger.warn("dealWithCustomMessage: " + msg.custom);
        // Posting through a Handler on the main looper makes tracking and dispatch run on the UI
        // thread, whatever thread delivered the message.
        Handler handler = new Handler(application.getMainLooper());
        handler.post(new MessageClickRunnable(this, msg));
    }


    @Override
    public void dealWithNotificationMessage(Context context, UMessage msg) {
        // Defers fully to the library's default notification handling.
        super.dealWithNotificationMessage(context, msg);
    }

    /**
     * 自定义通知栏样式：builder_id 为 1 时返回 null，其余使用默认样式
     */
    @Override
    public Notification getNotification(Context context, UMessage msg) {
        Logger.warn("getNotification: " + msg.custom);
        // builder_id 1 returns null in place of a built notification; any other id gets the
        // default.
        switch (msg.builder_id) {
            case 1:
                return null;
            default:
                return super.getNotification(context, msg);
        }
    }
}
