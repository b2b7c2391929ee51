package com.galnerex.practive.ui;

import android.view.View;

/**
 * Sends the view click to SynClassFragment.onClassViewClick, kept apart from
 * SynClassClickListener.
 */
final class SynClassViewClickListener implements View.OnClickListener {
    private final SynClassFragment fragment;

    private SynClassViewClickListener(SynClassFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(SynClassFragment fragment) {
        return new SynClassViewClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        SynClassFragment.onClassViewClick(fragment, view);
    }
}
