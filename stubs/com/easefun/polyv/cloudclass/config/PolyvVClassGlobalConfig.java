/*
 * Stands in for part of the Polyv live-class SDK (com.easefun.polyv, served by no registry), a
 * live-class host that is not rebuilt here: a plain stand-in that lets the app run. Its service
 * cannot be reached, so every request ends in the callback's onError.
 */
package com.easefun.polyv.cloudclass.config;

/** Who watches, as the live classroom would show it. */
public class PolyvVClassGlobalConfig {

    public static String viewerId;
    public static String username;
    public static String userId;
}
