/*
 * Writes false under the "is_from_other_login" key through the application context for each of the
 * session monitor's interrupt, suspend and close events. GalneRexBackClickListener branches on a
 * flag under the same key, choosing between relaunching another app and returning RESULT_OK.
 */
package com.fenvolio.im.v3.activity;

import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.v3.utils.SessionMonitor;

/**
 * Same cleanup as GalneRexOtherLoginListener, for GalneRexActivityNew.
 */
class GalneRexOtherLoginListenerNew implements SessionMonitor.SessionListener {

    private final GalneRexActivityNew activity;

    GalneRexOtherLoginListenerNew(GalneRexActivityNew ssan) {
        activity = ssan;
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
