/*
 * Detects one MDM-capable device from the build display string. Once it is detected, install,
 * key-capture and status-bar requests are forwarded to its MiaMdmPolicyManager. Detection records
 * the device in the static deviceType, so detectMiaDevice must run before the other calls, or they
 * do nothing.
 */
package com.fenvolio.im.device;

import android.app.mia.MiaMdmPolicyManager;
import android.content.Context;
import android.os.Build;

public class DeviceControl
{
  public static int deviceType;

  public static boolean detectMiaDevice(Context context)
  {
    String display = Build.DISPLAY;
    // Matches only when the string is longer than 5 characters and its last four characters equal
    // the fixed suffix; for a 10-character string those are substring(6, 10).
    if ((display != null) && (display.length() > 5) && (display.substring(-4 + display.length(), display.length()).equals("SZWX")))
    {
      deviceType = 1;
      return true;
    }
    return false;
  }

  /** The names the callers use for detectMiaDevice. */
  public static boolean isMdmDevice(Context context)
  {
    return detectMiaDevice(context);
  }

  public static boolean isMdmEnabled(Context context)
  {
    return detectMiaDevice(context);
  }

  public static int installPackage(Context context, String path)
  {
    // Returns -1 without attempting the install when no supported device was detected.
    if (deviceType != 1)
      return -1;
    return new MiaMdmPolicyManager(context).installPackage(path);
  }

  public static void setKeyCapture(Context context, boolean capture)
  {
    if (deviceType == 1)
    {
      new MiaMdmPolicyManager(context).captureHomeKey(capture ? 1 : 0);
      new MiaMdmPolicyManager(context).captureMenuKey(capture ? 1 : 0);
      new MiaMdmPolicyManager(context).captureBackKey(capture ? 1 : 0);
    }
  }

  public static void setStatusbarControl(Context context, boolean control)
  {
    if (deviceType == 1)
    {
      MiaMdmPolicyManager policyManager = new MiaMdmPolicyManager(context);
      int value = 0;
      if (control)
        value = 1;
      policyManager.controlStatusbar(value);
    }
  }
}
