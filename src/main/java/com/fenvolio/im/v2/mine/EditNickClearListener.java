/*
 * Empties the nickname field on click; an attached EditNickTextWatcher then hides the clear
 * button.
 */
package com.fenvolio.im.v2.mine;

import android.view.View;

class EditNickClearListener implements View.OnClickListener {

    final EditNickActivity activity;

    EditNickClearListener(EditNickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.nickEdit.setText("");
    }

}
