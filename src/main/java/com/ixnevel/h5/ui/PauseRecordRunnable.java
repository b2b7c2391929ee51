/*
 * Runnable that calls H5Fragment.pauseRecord on the fragment captured by create.
 */
package com.ixnevel.h5.ui;

final class PauseRecordRunnable implements Runnable {

    private final H5Fragment fragment;

    private PauseRecordRunnable(H5Fragment fragment) {
        this.fragment = fragment;
    }

    public static Runnable create(H5Fragment fragment) {
        return new PauseRecordRunnable(fragment);
    }

    @Override
    public void run() {
        H5Fragment.pauseRecord(fragment);
    }
}
