package com.galnerex.practive.ui;

import com.galnerex.practive.adapter.TextBookWrapper;
import com.galnerex.practive.adapter.delegate.PicPracticeDelegate;

/**
 * Passes an item action from PicPracticeDelegate, with its wrapper and action type, to
 * SynClassFragment.onItemAction.
 */
final class SynClassItemListener implements PicPracticeDelegate.ItemActionListener {
    private final SynClassFragment fragment;

    private SynClassItemListener(SynClassFragment fragment) {
        this.fragment = fragment;
    }

    public static PicPracticeDelegate.ItemActionListener create(SynClassFragment fragment) {
        return new SynClassItemListener(fragment);
    }

    @Override
    public void onAction(TextBookWrapper textBookWrapper, int type) {
        SynClassFragment.onItemAction(fragment, textBookWrapper, type);
    }
}
