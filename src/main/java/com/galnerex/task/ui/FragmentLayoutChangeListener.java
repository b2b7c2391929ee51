/*
 * Layout-change listener, built through a static factory, that on every layout pass hands the view
 * with its new and old bounds to a static XSTaskFragment method.
 */
package com.galnerex.task.ui;

import android.view.View;

final class FragmentLayoutChangeListener implements View.OnLayoutChangeListener {
    private final XSTaskFragment fragment;

    private FragmentLayoutChangeListener(XSTaskFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnLayoutChangeListener create(XSTaskFragment fragment) {
        return new FragmentLayoutChangeListener(fragment);
    }


    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The fragment is passed explicitly because the target method is static and needs the
        // instance to work on.
        XSTaskFragment.resetCardScalesOnLayout(fragment, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
    }
}
