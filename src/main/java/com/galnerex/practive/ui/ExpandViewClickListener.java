/*
 * Bridges a view click to ExpandFragment's static textbook-choice handler, supplying the fragment
 * held since creation together with the clicked view.
 */
package com.galnerex.practive.ui;

import android.view.View;

/**
 * Sends the view click to ExpandFragment.onChooseTextBookClick, a separate handler from
 * ExpandClickListener.
 */
final class ExpandViewClickListener implements View.OnClickListener {
    private final ExpandFragment fragment;
    private ExpandViewClickListener(ExpandFragment fragment) {
        this.fragment=fragment;
    }

    /**
     * Each call returns a new instance bound to one fragment.
     */
    public static View.OnClickListener create(ExpandFragment fragment) {
        return new ExpandViewClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        ExpandFragment.onChooseTextBookClick(fragment, view);
    }
}
