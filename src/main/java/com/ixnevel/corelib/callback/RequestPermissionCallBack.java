/*
 * Has a single success hook, so a denial is not reported through it.
 */
package com.ixnevel.corelib.callback;

/**
 * Told when the requested permissions were granted.
 */
public interface RequestPermissionCallBack {
    void onRequestPermissionSuccess();
}
