package com.fenvolio.im.v3.activity;

import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.v3.utils.SessionHelper;

/**
 * Same cleanup as GalneRexOtherLoginListener, for GalneRexActivityNew.
 */
class GalneRexOtherLoginListenerNew implements SessionHelper.SessionListener {

    private final GalneRexActivityNew activity;

    GalneRexOtherLoginListenerNew(GalneRexActivityNew ssan) {
        activity = ssan;
    }

    @Override
    public void onAccept() {
        PreferenceUtils.putBoolean(activity.getApplicationContext(), "is_from_other_login", false);
    }

    @Override
    public void onReject() {
        PreferenceUtils.putBoolean(activity.getApplicationContext(), "is_from_other_login", false);
    }

    @Override
    public void onClose() {
        PreferenceUtils.putBoolean(activity.getApplicationContext(), "is_from_other_login", false);
    }

}
