/*
 * Permission callback that keeps the clicking listener and the tapped item. On success it passes
 * both to InteractiveItemClickListener.onRecordPermissionGranted; only the success callback is
 * overridden here.
 */
package com.galnerex.interactive.ui;

import com.ixnevel.corelib.callback.RequestPermissionCallBack;

final class InteractivePermissionCallback implements RequestPermissionCallBack {
    private final InteractiveItemClickListener owner;
    private final Object item;

    private InteractivePermissionCallback(InteractiveItemClickListener owner, Object item) {
        this.owner = owner;
        this.item = item;
    }

    /**
     * A new callback per request, so each one keeps its own item.
     */
    public static RequestPermissionCallBack create(InteractiveItemClickListener owner, Object item) {
        return new InteractivePermissionCallback(owner, item);
    }

    @Override
    public void onRequestPermissionSuccess() {
        InteractiveItemClickListener.onRecordPermissionGranted(owner, item);
    }
}
