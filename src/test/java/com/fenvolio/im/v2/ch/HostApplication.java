package com.fenvolio.im.v2.ch;

import com.fenvolio.im.frame.C2HW_Application;
import com.galnerex.mrouter.account.AppConfig;

/**
 * The app's own Application, started on this host: Robolectric gives the app no folder of native
 * libraries, which Fresco's loader lists at the start, so the app's files folder stands in for it;
 * and the debug switch is on, as in a development build, so the crash reporter sends nothing.
 */
public class HostApplication extends C2HW_Application {
    @Override
    public void onCreate() {
        getApplicationInfo().nativeLibraryDir = getFilesDir().getPath();
        AppConfig.debugEnabled = true;
        super.onCreate();
    }
}
