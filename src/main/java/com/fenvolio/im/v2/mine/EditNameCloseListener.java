/*
 * Finishes the edit-name screen on click and does not submit the field's current text.
 */
package com.fenvolio.im.v2.mine;

import android.view.View;

class EditNameCloseListener implements View.OnClickListener {

    final EditNameActivity activity;

    EditNameCloseListener(EditNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
