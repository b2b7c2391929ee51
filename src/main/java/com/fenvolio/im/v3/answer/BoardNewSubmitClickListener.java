/*
 * Click handler that only delegates to the owning BoardNewActivity's showSubmitDialog and holds
 * nothing but that activity reference.
 */
package com.fenvolio.im.v3.answer;

import android.view.View;

class BoardNewSubmitClickListener implements View.OnClickListener {

    final BoardNewActivity activity;

    BoardNewSubmitClickListener(BoardNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.showSubmitDialog();
    }
}
