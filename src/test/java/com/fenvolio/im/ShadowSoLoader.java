/*
 * A Robolectric shadow that replaces SoLoader.init(Context, int) and only switches the loader into
 * its test mode.
 */
package com.fenvolio.im;

import android.content.Context;

import com.facebook.soloader.SoLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric's host gives the app no folder of native libraries, which Fresco's native loader
 * lists when the Application starts it: on this host the loader starts in its own test mode.
 */
@Implements(value = SoLoader.class, isInAndroidSdk = false)
public class ShadowSoLoader {
    /**
     * Only this signature is replaced; other SoLoader methods run as they are.
     */
    @Implementation
    protected static void init(Context context, int flags) {
        SoLoader.setInTestMode();
    }
}
