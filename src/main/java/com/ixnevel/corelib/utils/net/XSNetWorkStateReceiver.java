/*
 * Watches connectivity broadcasts and forwards availability to two observers: the
 * DefaultNetStateWay created for each receiver, and one static listener set through
 * setNetStateObserver. initNetStateReceiver registers the static instance with the application for
 * CONNECTIVITY_ACTION and hooks activity lifecycle callbacks into XSActivityManager's stack.
 * onReceive ignores the first broadcast it sees, then uses the static sLastState to suppress
 * repeated reports of an available network.
 */
package com.ixnevel.corelib.utils.net;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.ixnevel.corelib.utils.LogUtils;
import com.ixnevel.corelib.utils.XSActivityManager;
import com.ixnevel.corelib.utils.XSNetUtils;
import com.galnerex.mrouter.account.AppConfig;

public class XSNetWorkStateReceiver extends BroadcastReceiver {

    private static XSNetWorkStateReceiver instance = new XSNetWorkStateReceiver();

    private OnNetObserverListener mObserver;

    /**
     * One static slot shared by all receivers; setting a new listener replaces the old one, and
     * null clears it.
     */
    private static OnNetObserverListener sNetObserver;

    public XSNetWorkStateReceiver() {
        this.mObserver = new DefaultNetStateWay();
    }


    /**
     * Registers the receiver for connectivity changes, and activity lifecycle callbacks that keep
     * XSActivityManager's stack up to date.
     */
    public static void initNetStateReceiver() {
        IntentFilter mIntentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        AppConfig.getInstance().getApplication().registerReceiver(instance, mIntentFilter);

        // Pushing on create and popping on destroy keep XSActivityManager's stack holding the
        // activities created and not yet destroyed.
        AppConfig.getInstance().getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                XSActivityManager.singleInstance().push(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                XSActivityManager.singleInstance().pop(activity);
            }
        });
    }

    /**
     * The receiver's own observer is told first, then the static one.
     */
    private void notifyNetStateChange(boolean isAvailable) {
        if (mObserver != null) {
            mObserver.onNetStateChanged(isAvailable);
        }
        if (sNetObserver != null) {
            sNetObserver.onNetStateChanged(isAvailable);
        }
    }

    /**
     * Static, so the first broadcast is skipped once per process, not once per receiver.
     */
    private static boolean sLastStateInit;

    private static boolean sLastState;

    public static void setNetStateObserver(OnNetObserverListener stateObserver) {
        sNetObserver = stateObserver;
    }

    public static void unRegisterNetObserver() {
        AppConfig.getInstance().getApplication();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The first broadcast only sets the flag. sLastState stays false, so the next broadcast is
        // reported whatever its value.
        if (!sLastStateInit) {
            sLastStateInit = true;
            return;
        }
        try {
            String action = intent.getAction();
            if (action == null) {
                Log.wtf("WTF", "wtf ");
                return;
            }
            int tag;
            switch (action) {
                case ConnectivityManager.CONNECTIVITY_ACTION:
                    tag = 0;
                    break;
                case Intent.ACTION_BATTERY_CHANGED:
                    tag = 1;
                    break;
                case Intent.ACTION_SCREEN_ON:
                    tag = 2;
                    break;
                case Intent.ACTION_SCREEN_OFF:
                    tag = 3;
                    break;
                default:
                    tag = -1;
                    break;
            }

            switch (tag) {
                case 0:
                    boolean netAvailable = XSNetUtils.isNetAvailableFast();
                    // Notification is skipped only when both the previous and the current check
                    // say available. For example, false then true notifies, true then false
                    // notifies, and true then true does not.
                    if (!sLastState || !netAvailable) {
                        notifyNetStateChange(netAvailable);
                    }
                    LogUtils.warn("  no filter  ===" + netAvailable);
                    sLastState = netAvailable;
                    break;
                // Only CONNECTIVITY_ACTION is in the filter that initNetStateReceiver registers,
                // so with that registration alone these branches are not reached; they only log.
                case 1:
                    LogUtils.warn("BATTERY_CHANGED");
                    break;
                case 2:
                    LogUtils.warn("screen on");
                    break;
                case 3:
                    LogUtils.warn("screen off");
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // Any exception from the check or an observer is logged and swallowed, so it never
            // leaves onReceive.
            LogUtils.warn("onReceive error ");
        }

    }

    public interface OnNetObserverListener {

        void onNetStateChanged(boolean isAvailable);
    }


    // default network state way.
    public class DefaultNetStateWay implements OnNetObserverListener {

        /**
         * Returns the first child of the content frame, which is the view set by setContentView,
         * or null when there is none.
         */
        View getRootView(Activity activity) {
            return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        }

        @Override
        public void onNetStateChanged(boolean isAvailable) {
            Activity topActivity = XSActivityManager.singleInstance().currentActivity();
        }
    }
}
