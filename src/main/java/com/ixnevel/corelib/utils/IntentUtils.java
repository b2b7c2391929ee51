/*
 * One lazily made instance wraps a private preferences file and a Gson. Kept entities stay on
 * disk, past the page and even the process, until remove or the next put of the same class.
 */
package com.ixnevel.corelib.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Hands an entity from one page to the next: putString keeps it as JSON under its class name,
 * getEntity reads the last one kept of that class.
 */
public class IntentUtils {

    private static IntentUtils instance;

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    private IntentUtils(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("xs_intent_data", Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so two threads cannot make two instances. Only the application context is kept,
     * so no page is held.
     */
    public static synchronized IntentUtils getInstance(Context context) {
        if (instance == null) {
            instance = new IntentUtils(context);
        }
        return instance;
    }

    public void putString(Object entity) {
        // apply writes in the background, and a later put of the same class replaces this one. The
        // key is the runtime class, so a subclass is stored under its own name.
        preferences.edit().putString(entity.getClass().getName(), gson.toJson(entity)).apply();
    }

    /**
     * Drops the one of that class kept before, so getEntity gives null.
     */
    public void remove(Class<?> type) {
        preferences.edit().remove(type.getName()).apply();
    }

    /**
     * Null when none of that class was kept.
     */
    public <T> T getEntity(Class<T> type) {
        // Needs the exact class used when putting; a subclass stored by putString is not found
        // under its parent's name.
        return gson.fromJson(preferences.getString(type.getName(), null), type);
    }
}
