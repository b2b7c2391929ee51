package com.galnerex.task.ui;

import android.view.View;

/**
 * Routes view clicks to the fragment's static accessor, passing the clicked view along.
 */
final class FragmentClickListener implements View.OnClickListener {
    private final XSTaskFragment fragment;

    private FragmentClickListener(XSTaskFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(XSTaskFragment fragment) {
        return new FragmentClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        XSTaskFragment.access$4900(fragment, view);
    }
}
