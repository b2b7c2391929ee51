/*
 * An ARouter NavigationCallback that logs the route path at each stage of a navigation. A subclass
 * overrides onLost to act on a missing route and can call super to keep the log line.
 */
package com.galnerex.mrouter.callback;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.ixnevel.corelib.utils.LogUtils;

/**
 * Logs each step of a route navigation; subclasses act when the route is missing.
 */
public class RouterNavigationLogger implements NavigationCallback {

    @Override
    public void onFound(Postcard postcard) {
        LogUtils.debug("route found: " + postcard.getPath());
    }

    @Override
    public void onLost(Postcard postcard) {
        // Lost and interrupted routes log as warnings, while found and arrival log as debug lines.
        LogUtils.warn("route lost: " + postcard.getPath());
    }

    @Override
    public void onArrival(Postcard postcard) {
        LogUtils.debug("route arrived: " + postcard.getPath());
    }

    @Override
    public void onInterrupt(Postcard postcard) {
        LogUtils.warn("route interrupted: " + postcard.getPath());
    }
}
