/*
 * Builds an explicit Intent for a target activity class, copies any extras into it and starts it
 * from the given activity.
 */
package com.ixnevel.h5.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts a screen of this module from an activity.
 */
public class ActivityUtils {

    /**
     * Does nothing without an activity; extras may be null.
     */
    public static void startActivity(Activity activity, Class<? extends Activity> target, Bundle extras) {
        if (activity == null) {
            return;
        }
        // An explicit intent from the caller's context, so the target must be a class in this app.
        Intent intent = new Intent(activity, target);
        if (extras != null) {
            // putExtras copies the bundle's entries into the intent's own extras.
            intent.putExtras(extras);
        }
        activity.startActivity(intent);
    }
}
