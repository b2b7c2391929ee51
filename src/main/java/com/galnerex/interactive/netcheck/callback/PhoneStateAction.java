/*
 * Adapts a SignalStrengthHelper.SignalCallback to the presenter: each signal change, with its
 * level, TelephonyManager and PhoneStateListener, goes to NetCheckPresenter.access$5400.
 */
package com.galnerex.interactive.netcheck.callback;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.example.ui.util.SignalStrengthHelper.SignalCallback;

final class PhoneStateAction implements SignalCallback {
    private final NetCheckPresenter presenter;

    private PhoneStateAction(NetCheckPresenter presenter) {
        this.presenter = presenter;
    }

    public static SignalCallback create(NetCheckPresenter presenter) {
        return new PhoneStateAction(presenter);
    }

    @Override
    public void onSignalChanged(int level, TelephonyManager manager, PhoneStateListener
            stateListener) {
        // Arguments are passed in the same order, and nothing here checks or changes the level.
        NetCheckPresenter.access$5400(this.presenter, level, manager, stateListener);
    }
}
