/*
 * Holds its fragment and, on any click, finishes the activity that fragment is in.
 */
package com.galnerex.practive.ui;

import android.view.View;

/**
 * Closes the practice fragment's activity when the toolbar's back view is tapped.
 */
final class TabBackClickListener implements View.OnClickListener {

    private final XSNPracticeFragment fragment;

    TabBackClickListener(XSNPracticeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Needs the fragment to be attached, since getActivity is null otherwise.
        fragment.getActivity().finish();
    }
}
