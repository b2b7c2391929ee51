/*
 * Click listener for the sentence area of a picture-practice row that forwards its bound item to
 * the owning PicPracticeDelegate with action code 2.
 */
package com.galnerex.practive.adapter.delegate;

import android.view.View;

import com.galnerex.practive.adapter.TextBookWrapper;

final class SentenceClickListener implements View.OnClickListener {
    private final PicPracticeDelegate owner;
    private final TextBookWrapper item;

    private SentenceClickListener(PicPracticeDelegate owner, TextBookWrapper item) {
        this.owner = owner;
        this.item = item;
    }

    public static View.OnClickListener create(PicPracticeDelegate owner, TextBookWrapper item) {
        return new SentenceClickListener(owner, item);
    }

    @Override public void onClick(View v) {
        owner.dispatch(item, 2);
    }
}
