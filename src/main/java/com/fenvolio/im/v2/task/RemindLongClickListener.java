/*
 * Long-press handler for TaskRemindListActivty's list. It shows a yes/no CommonDialog with the
 * hint_del_record message, giving the pressed position to DeleteItemDialogListener and using
 * DialogCancelListener for no.
 */
package com.fenvolio.im.v2.task;

import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.dialog.CommonDialog;

class RemindLongClickListener implements AdapterView.OnItemLongClickListener {

    final TaskRemindListActivty activity;

    RemindLongClickListener(TaskRemindListActivty activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        new CommonDialog.DialogBuilder(activity.getActivity()).setTitle("").setMessage(R.string.hint_del_record).setPositiveButton(R.string.dialog_choice_y, new DeleteItemDialogListener(this, position)).setNegativeButton(R.string.dialog_choice_n, new DialogCancelListener(this)).create().show();
        // Returning true consumes the long press, so the item's normal click does not also fire.
        return true;
    }
}
