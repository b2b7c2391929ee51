/*
 * Runs the last option's callback and then dismisses the ChangeNetDialog. The callback must be set
 * before the last button is clicked.
 */
package com.fenvolio.im.mvp.login.dialog;

import android.view.View;

class LastButtonListener implements android.view.View.OnClickListener {

    private final ChangeNetDialog target;

    LastButtonListener(ChangeNetDialog target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        this.target.lastCallback.onSelected();
        this.target.dismiss();
    }
}
