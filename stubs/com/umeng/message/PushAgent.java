/*
 * Stands in for Umeng push's PushAgent (served by no registry): a plain stand-in. There is no push
 * service, so registering fails, the device has no registration id and alias calls fail, as the
 * SDK reports when its service cannot be reached.
 */
package com.umeng.message;

import android.content.Context;

public class PushAgent {

    private static final PushAgent INSTANCE = new PushAgent();
    private static final String UNAVAILABLE = "push service not available";

    public static PushAgent getInstance(Context context) {
        return INSTANCE;
    }

    public void setNotificationPlaySound(int mode) {
    }

    /** No message arrives, so the handler is never called. */
    public void setMessageHandler(UmengMessageHandler handler) {
    }

    /** No notification is shown, so the handler is never called. */
    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
    }

    public void register(IUmengRegisterCallback callback) {
        if (callback != null) {
            callback.onFailure("-1", UNAVAILABLE);
        }
    }

    /** Empty: no device was registered. */
    public String getRegistrationId() {
        return "";
    }

    public void onAppStart() {
    }

    public void deleteAlias(String alias, String type, UTrack.ICallBack callback) {
        if (callback != null) {
            callback.onMessage(false, UNAVAILABLE);
        }
    }
}
