/*
 * Lazily created singleton that answers two questions about the active network through
 * ConnectivityManager. isConnected needs an active network that reports isConnected and is also in
 * state CONNECTED. isWifi checks only the active network's type, not whether it is connected. Both
 * methods return false when the system service or the active network is null.
 */
package com.ixnevel.corelib.core.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkUtil {

    private static NetWorkUtil mNetWorkUtil;

    private NetWorkUtil(){

    }

    public static NetWorkUtil instance(){
        if(mNetWorkUtil == null){
            mNetWorkUtil = new NetWorkUtil();
        }
        return mNetWorkUtil;
    }

    /**
     * 网络是否连接
     * @return true 表示网络已连接 false表示网络未连接
     */
    public boolean isConnected(Context context){
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The else branch and the final return both give false, so a null service, a null active
        // network and a network that is not connected all give the same answer.
        if(connectivityManager != null){
            NetworkInfo activeNetWorkInfo = connectivityManager.getActiveNetworkInfo();
            if(activeNetWorkInfo != null) {
                if (activeNetWorkInfo.isConnected()) {
                    // This state check comes on top of isConnected, so both must agree before true
                    // is returned.
                    if (activeNetWorkInfo.getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }else{
            return false;
        }
        return false;
    }

    /**
     * 是否wifi链接状态
     * @return true 表示wifi已连接 false表示WIFI未连接
     */
    public boolean isWifi(Context context){
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if(connectivityManager == null){
            return false;
        }else{
            NetworkInfo activeNetWorkInfo = connectivityManager.getActiveNetworkInfo();
            if(activeNetWorkInfo == null){
                return false;
            }
            // Only the type is compared here, so a Wi-Fi network that is still connecting also
            // returns true.
            int type = activeNetWorkInfo.getType();
            if(type == ConnectivityManager.TYPE_WIFI){
                return true;
            }else{
                return false;
            }
        }
    }

}
