/*
 * Receives the push registration result. Success logs the device token, and failure logs both
 * error strings under the application's tag. Either way the application broadcasts
 * ACTION_UPDATE_STATUS so listeners can refresh.
 */
package com.fenvolio.im.frame;

import android.content.Intent;
import android.util.Log;

import com.fenvolio.im.frame.util.Logger;
import com.umeng.message.IUmengRegisterCallback;

class RegisterCallback implements IUmengRegisterCallback {

    final C2HW_Application application;

    RegisterCallback(C2HW_Application application) {
        this.application = application;
    }

    @Override
    public void onSuccess(String deviceToken) {
        //注册成功会返回device token
        Logger.warn("device token: " + deviceToken);
        // The broadcast carries no extras, so receivers can't tell success from failure through
        // it.
        application.sendBroadcast(new Intent(C2HW_Application.ACTION_UPDATE_STATUS));
    }

    @Override
    public void onFailure(String s, String s1) {
        Log.i(C2HW_Application.TAG, "register failed: " + s + " " + s1);
        // Same broadcast as on success.
        application.sendBroadcast(new Intent(C2HW_Application.ACTION_UPDATE_STATUS));
    }
}
