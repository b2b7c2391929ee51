package com.fenvolio.im.frame;

/**
 * The app's own Application, started the way the tests' host can: Robolectric leaves the native
 * library folder unset, which Fresco's loader reads on start.
 */
public class TestApplication extends C2HW_Application {
    @Override
    public void onCreate() {
        getApplicationInfo().nativeLibraryDir = getFilesDir().getPath();
        super.onCreate();
    }
}
