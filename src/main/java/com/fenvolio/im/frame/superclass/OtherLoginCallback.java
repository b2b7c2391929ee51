/*
 * Session listener that reacts the same way to all three session events: interruption, suspension
 * and closing each write false to the "is_from_other_login" preference through the activity's
 * application context.
 */
package com.fenvolio.im.frame.superclass;

import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.v3.utils.SessionMonitor;

class OtherLoginCallback implements SessionMonitor.SessionListener{
    final SuperBaseActivity activity;

    OtherLoginCallback(SuperBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSessionInterrupted() {
        PreferenceUtils.putBoolean(activity.getApplicationContext(),
                "is_from_other_login", false);
    }

    @Override
    public void onSessionSuspended() {
        PreferenceUtils.putBoolean(activity.getApplicationContext(),
                "is_from_other_login", false);
    }

    @Override
    public void onSessionClosed() {
        PreferenceUtils.putBoolean(activity.getApplicationContext(),
                "is_from_other_login", false);
    }
}
