/*
 * A single callback that receives the new network state code after each change.
 */
package com.ixnevel.corelib.core.net;

/**
 * Hears connectivity changes: 0 Wi-Fi, 1 mobile, 2 no network.
 */
public interface NetChangeInterface {
    void onNetChangeListener(int netState);
}
