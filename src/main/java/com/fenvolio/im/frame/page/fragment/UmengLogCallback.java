/*
 * Logs the outcome of an Umeng push call under the "UMENG" tag as message, then the success flag.
 */
package com.fenvolio.im.frame.page.fragment;

import android.util.Log;

import com.umeng.message.UTrack;

final class UmengLogCallback implements UTrack.ICallBack{
    @Override
    public void onMessage(boolean isSuccess, String message) {
        Log.d("UMENG", message + ":" + isSuccess);
    }
}
