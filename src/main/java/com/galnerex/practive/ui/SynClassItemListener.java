package com.galnerex.practive.ui;

import com.galnerex.practive.adapter.TextBookWrapper;
import com.galnerex.practive.adapter.delegate.PicPracticeDelegate;

/**
 * Opens the practice screen for an item action from PicPracticeDelegate, with its wrapper's book
 * and the action type.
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
        SynPracticeActivity.start(fragment.getContext(), textBookWrapper.textBook.getVersion_name(),
                textBookWrapper.textBook.getContent_name(), textBookWrapper.textBook.getBook_id(), type);
    }
}
