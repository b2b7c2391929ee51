/*
 * Passes the save click to EditNameActivity.submit, so all saving logic stays in the activity.
 */
package com.fenvolio.im.v2.mine;

import android.view.View;

class EditNameSaveClickListener implements View.OnClickListener {

    final EditNameActivity activity;

    EditNameSaveClickListener(EditNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.submit();
    }

}
