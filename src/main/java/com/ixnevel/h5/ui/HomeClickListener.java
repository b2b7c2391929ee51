/*
 * Forwards each click to H5Fragment.showAddClassDialogOnClick with the fragment captured by create
 * and the clicked view.
 */
package com.ixnevel.h5.ui;

import android.view.View;

final class HomeClickListener implements View.OnClickListener {

    private final H5Fragment fragment;

    private HomeClickListener(H5Fragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(H5Fragment fragment) {
        return new HomeClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        H5Fragment.showAddClassDialogOnClick(fragment, view);
    }
}
