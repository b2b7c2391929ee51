/*
 * Session listener for GalneRexActivity that writes false to the "is_from_other_login" preference
 * through the application context. It does this when the session monitor reports the session
 * interrupted, suspended or closed, so all three events leave the same stored state.
 */
package com.fenvolio.im.v3.activity;

import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.v3.utils.SessionMonitor;

class GalneRexOtherLoginListener implements SessionMonitor.SessionListener {

    private final GalneRexActivity activity;

    GalneRexOtherLoginListener(GalneRexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSessionInterrupted() {
        PreferenceUtils.putBoolean(activity.getApplicationContext(), "is_from_other_login", false);
    }

    @Override
    public void onSessionSuspended() {
        PreferenceUtils.putBoolean(activity.getApplicationContext(), "is_from_other_login", false);
    }

    @Override
    public void onSessionClosed() {
        PreferenceUtils.putBoolean(activity.getApplicationContext(), "is_from_other_login", false);
    }

}
