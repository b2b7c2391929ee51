/*
 * Stands in for the device-management service of MIA school tablets
 * (android.app.mia.MiaMdmPolicyManager, part of that device's system, served by no registry): a
 * plain stand-in. The app calls it only on such a device (DeviceControl.detectMiaDevice); here no
 * such device is present, so nothing is installed or locked and installPackage reports failure.
 */
package android.app.mia;

import android.content.Context;

public class MiaMdmPolicyManager {

    public MiaMdmPolicyManager(Context context) {
    }

    /** -1: the package was not installed. */
    public int installPackage(String path) {
        return -1;
    }

    public void captureHomeKey(int capture) {
    }

    public void captureMenuKey(int capture) {
    }

    public void captureBackKey(int capture) {
    }

    public void controlStatusbar(int control) {
    }
}
