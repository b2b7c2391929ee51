/*
 * Runnable that calls H5Fragment.checkAndDownloadUrls with the fragment and text captured by
 * create, on whatever thread it is run.
 */
package com.ixnevel.h5.ui;

final class DownloadUrlsRunnable implements Runnable {

    private final H5Fragment fragment;
    private final String text;

    private DownloadUrlsRunnable(H5Fragment fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    public static Runnable create(H5Fragment fragment, String text) {
        return new DownloadUrlsRunnable(fragment, text);
    }

    @Override
    public void run() {
        H5Fragment.checkAndDownloadUrls(fragment, text);
    }
}
