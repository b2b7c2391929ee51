/*
 * Stands in for Umeng share's PlatformConfig (served by no registry): a plain stand-in; the keys
 * are not used, as no platform is reached.
 */
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setQQZone(String appId, String appKey) {
    }

    public static void setSinaWeibo(String appKey, String appSecret, String redirectUrl) {
    }
}
