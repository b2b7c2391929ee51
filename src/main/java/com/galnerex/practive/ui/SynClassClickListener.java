/*
 * Turns a view click into a textbook reload through SynClassFragment's mCoreHandler, making the
 * same call as SynClassRefreshListener so a button and a pull share one load path.
 */
package com.galnerex.practive.ui;

import android.view.View;

/**
 * Reloads the held fragment's textbook on a view click.
 */
final class SynClassClickListener implements View.OnClickListener {
    private final SynClassFragment fragment;

    private SynClassClickListener(SynClassFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(SynClassFragment fragment) {
        return new SynClassClickListener(fragment);
    }

    @Override
    public void onClick(View view) {
        fragment.mCoreHandler.loadTextBookInfo();
    }
}
