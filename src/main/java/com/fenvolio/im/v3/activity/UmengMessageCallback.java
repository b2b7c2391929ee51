/*
 * Logs the result of a push tracking call under the "UMENG" tag as "message:success", and does
 * nothing else.
 */
package com.fenvolio.im.v3.activity;

import android.util.Log;

import com.umeng.message.UTrack;

class UmengMessageCallback implements UTrack.ICallBack {
    final StudentMainActivity activity;

    UmengMessageCallback(StudentMainActivity studentMainActivity) {
        this.activity = studentMainActivity;
    }

    @Override
    public void onMessage(boolean isSuccess, String message) {
        Log.d("UMENG", message + ":" + isSuccess);
    }
}
