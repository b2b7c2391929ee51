/*
 * Click listener that opens the submit dialog of the BoardActivity it was built with.
 */
package com.fenvolio.im.v3.answer;

import android.view.View;

class BoardOptionClickListener implements View.OnClickListener {
    final BoardActivity activity;

    BoardOptionClickListener(BoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showSubmitDialog();
    }
}
