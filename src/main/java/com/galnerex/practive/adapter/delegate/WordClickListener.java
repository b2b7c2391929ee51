/*
 * Click listener for the word area of a picture-practice row that forwards its bound item to the
 * owning PicPracticeDelegate with action code 1.
 */
package com.galnerex.practive.adapter.delegate;

import android.view.View;

import com.galnerex.practive.adapter.TextBookWrapper;

final class WordClickListener implements View.OnClickListener {
    private final PicPracticeDelegate owner;
    private final TextBookWrapper item;

    private WordClickListener(PicPracticeDelegate owner, TextBookWrapper item) {
        this.owner = owner;
        this.item = item;
    }

    public static View.OnClickListener create(PicPracticeDelegate owner, TextBookWrapper item) {
        return new WordClickListener(owner, item);
    }

    @Override public void onClick(View v) {
        owner.dispatch(item, 1);
    }
}
