/*
 * Lazily created singleton that relays the receiver's connectivity codes to one listener stored on
 * it. registerReceiver installs a forwarding lambda as ConnectionChangeReceiver's static callback,
 * and unRegisterReceiver clears it; neither one uses the Context it is passed.
 */
package com.ixnevel.corelib.core.net;

import android.content.Context;

public class NetWorkReceiverManager {

    private NetChangeInterface mNetChangeCallback;
    private static NetWorkReceiverManager mNetWorkReceiverManager;

    private NetWorkReceiverManager(){

    }

    public static NetWorkReceiverManager instance(){
        if(mNetWorkReceiverManager == null){
            mNetWorkReceiverManager = new NetWorkReceiverManager();
        }
        return mNetWorkReceiverManager;
    }

    public void registerReceiver(Context appContext){
        // The lambda reads mNetChangeCallback each time it runs, so setNetChangeCallback works
        // whether it is called before or after this method, and a null listener just drops the
        // event.
        ConnectionChangeReceiver.setNetChangeCallback(netState -> {
            if (mNetChangeCallback != null){
                mNetChangeCallback.onNetChangeListener(netState);
            }
        });
    }

    public void setNetChangeCallback(NetChangeInterface netChangeCallback) {
        mNetChangeCallback = netChangeCallback;
    }

    public void unRegisterReceiver(Context appContext){
        ConnectionChangeReceiver.setNetChangeCallback(null);
    }
}
