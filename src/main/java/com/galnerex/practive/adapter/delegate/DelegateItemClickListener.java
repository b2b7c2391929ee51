/*
 * Fixes one detail item to its delegate when the listener is created. A tap then hands that exact
 * item to the delegate's onItemClick, with no lookup by adapter position.
 */
package com.galnerex.practive.adapter.delegate;

import android.view.View;

/**
 * Forwards a detail row click to PracticeDetailDelegate.
 */
final class DelegateItemClickListener implements View.OnClickListener {
    private final PracticeDetailDelegate delegate;
    private final PracticeDetailItem item;

    private DelegateItemClickListener(PracticeDetailDelegate delegate,
                                      PracticeDetailItem item) {
        this.delegate = delegate;
        this.item = item;
    }

    /**
     * This is the only way to build one, because the constructor is private.
     */
    public static View.OnClickListener create(PracticeDetailDelegate delegate,
                                              PracticeDetailItem item) {
        return new DelegateItemClickListener(delegate, item);
    }

    @Override
    public void onClick(View v) {
        delegate.onItemClick(item);
    }
}
