/*
 * Bridges a view click to the static retry handler on ExpandFragment, pairing the fragment
 * captured at construction with the clicked view.
 */
package com.galnerex.practive.ui;

import android.view.View;

/**
 * Sends the view click to ExpandFragment.onRetryClick.
 */
final class ExpandClickListener implements View.OnClickListener {
    private final ExpandFragment fragment;

    /**
     * Instances come only through create.
     */
    private ExpandClickListener(ExpandFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(ExpandFragment fragment) {
        return new ExpandClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        ExpandFragment.onRetryClick(fragment, view);
    }
}
