/*
 * Dismisses the ChangeNetDialog from its close button without running either option callback.
 */
package com.fenvolio.im.mvp.login.dialog;

import android.view.View;

class NetDialogCloseListener implements android.view.View.OnClickListener {

    private final ChangeNetDialog target;

    NetDialogCloseListener(ChangeNetDialog target) {
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        this.target.dismiss();
    }
}
