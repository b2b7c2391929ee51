/*
 * Forwards each click to H5Fragment.initHomeUIOnClick, passing the fragment captured by create and
 * the clicked view.
 */
package com.ixnevel.h5.ui;

import android.view.View;

final class HomeSecondClickListener implements View.OnClickListener {

    private final H5Fragment fragment;

    private HomeSecondClickListener(H5Fragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(H5Fragment fragment) {
        return new HomeSecondClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        H5Fragment.initHomeUIOnClick(fragment, view);
    }
}
