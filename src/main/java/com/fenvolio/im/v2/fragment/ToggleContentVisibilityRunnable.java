/*
 * Chooses between the advert web view and the square advert layout by measured height. A web view
 * 20 pixels tall or less is hidden and the layout is shown; otherwise the web view is shown and
 * the layout is hidden.
 */
package com.fenvolio.im.v2.fragment;

import android.view.View;

class ToggleContentVisibilityRunnable implements Runnable {
    final NetSchoolFragment.NetSchoolWebViewClient owner;

    ToggleContentVisibilityRunnable(NetSchoolFragment.NetSchoolWebViewClient owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.fragment.adWebView.getMeasuredHeight() <= 20) {
            owner.fragment.advertSquareLayout.setVisibility(View.VISIBLE);
            owner.fragment.adWebView.setVisibility(View.GONE);
        } else {
            owner.fragment.advertSquareLayout.setVisibility(View.GONE);
            owner.fragment.adWebView.setVisibility(View.VISIBLE);
        }
    }
}
