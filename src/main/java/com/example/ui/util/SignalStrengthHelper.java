/*
 * Registers itself with the TelephonyManager for signal-strength updates and turns each update
 * into a dBm value for the callback. create only builds the listener, and nothing arrives until
 * start() is called. Each callback also gets the manager and this listener, so the receiver has
 * what it needs to stop listening itself.
 */
package com.example.ui.util;

import android.content.Context;
import android.os.Build;
import android.telephony.CellSignalStrength;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import java.util.List;

/**
 * Listens for the mobile signal strength and reports each change in dBm. Must be created on a
 * thread with a Looper (the main thread); the callback stops listening when it has what it needs.
 */
public class SignalStrengthHelper extends PhoneStateListener {

    public interface SignalCallback {
        void onSignalChanged(int dbm, TelephonyManager manager, PhoneStateListener stateListener);
    }

    private final TelephonyManager manager;
    private final SignalCallback callback;

    private SignalStrengthHelper(Context context, SignalCallback callback) {
        // This can be null when the device has no telephony service, and start then does nothing.
        this.manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        this.callback = callback;
    }

    public static SignalStrengthHelper create(Context context, SignalCallback callback) {
        return new SignalStrengthHelper(context, callback);
    }

    public void start() {
        if (manager != null) {
            manager.listen(this, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
        }
    }

    @Override
    public void onSignalStrengthsChanged(SignalStrength signalStrength) {
        callback.onSignalChanged(toDbm(signalStrength), manager, this);
    }

    /**
     * From Android 10 (Q) on, the first cell strength the platform reports is used. Older
     * versions, or an empty list, fall back to the GSM value. For example, GSM level 20 gives -113
     * + 2 * 20 = -73 dBm.
     */
    private static int toDbm(SignalStrength signalStrength) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            List<CellSignalStrength> strengths = signalStrength.getCellSignalStrengths();
            if (!strengths.isEmpty()) {
                return strengths.get(0).getDbm();
            }
        }
        // GSM: the level in ASU maps to -113 dBm + 2 dBm per step.
        return -113 + 2 * signalStrength.getGsmSignalStrength();
    }
}
