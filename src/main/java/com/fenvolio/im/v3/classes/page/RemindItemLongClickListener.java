/*
 * Long-press handler on RemindListFragment that asks for confirmation before a record is deleted:
 * yes runs DeleteMessageDialogListener with the raw row position, and no only cancels.
 */
package com.fenvolio.im.v3.classes.page;

import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.dialog.CommonDialog;

class RemindItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final RemindListFragment fragment;

    RemindItemLongClickListener(RemindListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        new CommonDialog.DialogBuilder(fragment.getActivity())
                .setTitle("").setMessage(R.string.hint_del_record)
                .setPositiveButton(R.string.dialog_choice_y, new DeleteMessageDialogListener(this, position))
                .setNegativeButton(R.string.dialog_choice_n, new CancelDialogListener(this))
                .create().show();
        // Returning true consumes the long press, so the normal item click does not also fire.
        return true;
    }

}
