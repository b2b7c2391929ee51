/*
 * Wraps an H5Fragment so that H5Fragment.cancelRecord can be queued as a UIThreadUtil main-thread
 * action, using the fragment captured by create.
 */
package com.ixnevel.h5.ui;

import com.ixnevel.corelib.utils.UIThreadUtil;

final class CancelRecordAction implements UIThreadUtil.OnMainAction {

    private final H5Fragment fragment;

    private CancelRecordAction(H5Fragment fragment) {
        this.fragment = fragment;
    }

    public static UIThreadUtil.OnMainAction create(H5Fragment fragment) {
        return new CancelRecordAction(fragment);
    }

    @Override
    public void action() {
        H5Fragment.cancelRecord(fragment);
    }
}
