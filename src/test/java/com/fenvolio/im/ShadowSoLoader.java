package com.fenvolio.im;

import android.content.Context;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for Fresco's native-library loader on this host: Robolectric's ApplicationInfo has no
 * folder of native libraries for it to list, so the Application's {@code Fresco.initialize} would
 * stop the start. Registered for every test in robolectric.properties.
 */
@Implements(className = "com.facebook.soloader.SoLoader")
public class ShadowSoLoader {

    @Implementation
    public static void init(Context context, int flags) {
    }
}
