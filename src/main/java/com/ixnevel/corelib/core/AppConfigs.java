/*
 * Holds default service base URLs as mutable statics that AppConfigHelper.updateAppInfo overwrites
 * from stored app info, plus a per-instance debug flag.
 */
package com.ixnevel.corelib.core;

public abstract class AppConfigs {
    public static String NATIVE_URL = "http://api.app.example";
    public static String NATIVE_URL2 = "http://api2.app.example";
    public static String H5_URL = "http://m.test.app.example";

    public static final String Image_Root = "http://images.app.example";
    /**
     * Per instance, while the URL fields are static.
     */
    private boolean debug = false;

    public boolean isDebug() {
        return debug;
    }

    public void setIsDebug(boolean isDebug) {
        debug = isDebug;
    }
}
