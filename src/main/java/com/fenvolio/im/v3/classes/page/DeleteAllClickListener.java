/*
 * Asks the user to confirm clearing every record of the remind list. The yes button hands off to
 * RemindClearConfirmListener and the no button to DismissDialogListener; both receive this
 * listener so they can reach the fragment.
 */
package com.fenvolio.im.v3.classes.page;

import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.dialog.CommonDialog;

class DeleteAllClickListener implements View.OnClickListener {
    final RemindListFragment fragment;
    DeleteAllClickListener(RemindListFragment remindListFragment) {
        this.fragment = remindListFragment;
    }

    @Override
    public void onClick(View v) {
        new CommonDialog.DialogBuilder(fragment.getActivity())
                .setTitle("").setMessage(R.string.hint_del_record_all)
                .setPositiveButton(R.string.dialog_choice_y, new RemindClearConfirmListener(this))
                .setNegativeButton(R.string.dialog_choice_n, new DismissDialogListener(this)).create()
                .show();
    }
}
