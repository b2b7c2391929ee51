package com.galnerex.task.ui;

import android.view.View;

/**
 * Takes a click on the toolbar's back view back through the fragment's activity.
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
        fragment.getActivity().onBackPressed();
    }
}
