/*
 * Reports 0 to the praise callback if one is set, then dismisses the dialog itself. A click on a
 * view inside a plain Dialog does not close it.
 */
package com.fenvolio.im.v3.widget.dialog;

import android.app.Dialog;
import android.view.View;

class PraiseOkListener implements View.OnClickListener{

    final PraiseDialogFactory owner;
    final Dialog dialog;

    PraiseOkListener(PraiseDialogFactory owner, Dialog dialog){
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (owner.callback != null) {
            owner.callback.onResult(0);
        }
        dialog.dismiss();
    }
}
