/*
 * Forwards each click to H5Fragment.refreshViewOnClick, passing the fragment captured by create
 * and the clicked view.
 */
package com.ixnevel.h5.ui;

import android.view.View;

final class SetupViewsClickListener implements View.OnClickListener {

    private final H5Fragment fragment;

    private SetupViewsClickListener(H5Fragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(H5Fragment fragment) {
        return new SetupViewsClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        H5Fragment.refreshViewOnClick(fragment, view);
    }
}
