/*
 * Empties the name field on click; an attached EditNameTextWatcher then reacts to the now-empty
 * text.
 */
package com.fenvolio.im.v2.mine;

import android.view.View;

class EditNameClearListener implements View.OnClickListener {

    final EditNameActivity activity;

    EditNameClearListener(EditNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.nameEdit.setText("");
    }

}
