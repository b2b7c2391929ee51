/*
 * Click listener for the prediction area of a picture-practice row that forwards its bound item to
 * the owning PicPracticeDelegate with action code 4.
 */
package com.galnerex.practive.adapter.delegate;

import android.view.View;

import com.galnerex.practive.adapter.TextBookWrapper;

final class PredictionClickListener implements View.OnClickListener {
    private final PicPracticeDelegate owner;
    private final TextBookWrapper item;

    private PredictionClickListener(PicPracticeDelegate owner, TextBookWrapper item) {
        this.owner = owner;
        this.item = item;
    }

    public static View.OnClickListener create(PicPracticeDelegate owner, TextBookWrapper item) {
        return new PredictionClickListener(owner, item);
    }

    @Override public void onClick(View v) {
        owner.dispatch(item, 4);
    }
}
