/*
 * Calls dismissDialog on the ChooseIdentityDialog for any click on the attached view.
 */
package com.fenvolio.im.mvp.login.dialog;

import android.view.View;

class ForwardClickListener implements android.view.View.OnClickListener {

    private final ChooseIdentityDialog target;

    ForwardClickListener(ChooseIdentityDialog target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        this.target.dismissDialog();
    }
}
