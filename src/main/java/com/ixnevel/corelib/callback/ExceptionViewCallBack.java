/*
 * One callback covers every error-view button, and the type code tells them apart.
 */
package com.ixnevel.corelib.callback;

import android.view.View;

/**
 * A page that reacts to the buttons of its error views: type 1 retries, type 2 closes.
 */
public interface ExceptionViewCallBack {
    void exceptionViewCallBack(View view, int type);
}
