package com.fenvolio.im.v3;

import android.content.pm.ApplicationInfo;

import com.fenvolio.im.frame.C2HW_Application;

/**
 * The app's own Application, started as a debug build for the tablet and marking tests (so the
 * crash reporter, which only runs in a release build, calls no server). This host has no folder of
 * native libraries, which Fresco's loader lists when the app starts it: it gets the files folder.
 */
public class TabletApp extends C2HW_Application {
    @Override
    public void onCreate() {
        getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        getApplicationInfo().nativeLibraryDir = getFilesDir().getPath();
        super.onCreate();
    }
}
