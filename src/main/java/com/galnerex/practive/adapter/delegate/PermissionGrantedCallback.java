/*
 * Connects a permission request to the detail delegate. When the permission is granted, the stored
 * item is passed to the static PracticeDetailDelegate.onPermissionGranted; only the success
 * callback is implemented here.
 */
package com.galnerex.practive.adapter.delegate;

import com.ixnevel.corelib.callback.RequestPermissionCallBack;

final class PermissionGrantedCallback implements RequestPermissionCallBack {
    private final PracticeDetailItem item;

    private PermissionGrantedCallback(PracticeDetailItem item) {
        this.item = item;
    }

    public static RequestPermissionCallBack create(PracticeDetailItem item) {
        return new PermissionGrantedCallback(item);
    }

    @Override
    public void onRequestPermissionSuccess() {
        PracticeDetailDelegate.onPermissionGranted(item);
    }
}
