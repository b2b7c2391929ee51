/*
 * Finishes the edit-nickname screen on click without submitting the field's current text.
 */
package com.fenvolio.im.v2.mine;

import android.view.View;

class EditNickCloseListener implements View.OnClickListener {

    final EditNickActivity activity;

    EditNickCloseListener(EditNickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
