/*
 * Runs the first option's callback and then dismisses the ChangeNetDialog. The callback must be
 * set before the first button is clicked.
 */
package com.fenvolio.im.mvp.login.dialog;

import android.view.View;

class FirstButtonListener implements android.view.View.OnClickListener {

    private final ChangeNetDialog target;

    FirstButtonListener(ChangeNetDialog target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        this.target.firstCallback.onSelected();
        this.target.dismiss();
    }
}
