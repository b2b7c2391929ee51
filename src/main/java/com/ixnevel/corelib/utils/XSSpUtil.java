/*
 * Wraps a private preferences file named "xs_sp" in a lazily created singleton with boolean and
 * string accessors. A static logout clears the stored token and then notifies the host's
 * ReadyListener.
 */
package com.ixnevel.corelib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.galnerex.mrouter.account.AppConfig;
import com.galnerex.mrouter.callback.ReadyListener;

/**
 * The module's own small settings, and logging out.
 */
public class XSSpUtil {

    private static XSSpUtil instance;

    private final SharedPreferences preferences;

    private XSSpUtil() {
        preferences = AppConfig.getInstance().getApplication().getSharedPreferences("xs_sp", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that concurrent first calls create a single instance.
     */
    public static synchronized XSSpUtil getSingleInstance() {
        if (instance == null) {
            instance = new XSSpUtil();
        }
        return instance;
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        // apply() updates the in-memory values at once and writes them to disk in the background.
        preferences.edit().putBoolean(key, value).apply();
    }

    public String getString(String key) {
        // A missing key reads as an empty string rather than null.
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    /**
     * Drops the user's token and tells the host, which signs the user in again.
     */
    public static void logout() {
        // The token is cleared before the listener runs, so whatever onReady triggers sees no
        // token.
        AppConfig.getInstance().setAccessToken(null);
        ReadyListener listener = AppConfig.getInstance().getReadyListener();
        if (listener != null) {
            listener.onReady();
        }
    }
}
