/*
 * A long press on a task reminder row opens a confirm dialog for deleting that record. The row
 * position goes to the confirm listener.
 */
package com.fenvolio.im.v3.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.dialog.CommonDialog;

class TaskRemindLongClickListener implements AdapterView.OnItemLongClickListener {

    final TaskRemindListFragment fragment;

    TaskRemindLongClickListener(TaskRemindListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Both button listeners receive this listener so they can reach the fragment.
        new CommonDialog.DialogBuilder(fragment.getActivity())
                .setTitle("")
                .setMessage(R.string.hint_del_record)
                .setPositiveButton(R.string.dialog_choice_y, new TaskRemindDeleteConfirmListener(this, position))
                .setNegativeButton(R.string.dialog_choice_n, new TaskRemindDeleteCancelListener(this))
                .create().show();
        // Returning true consumes the long press, so no ordinary item click follows.
        return true;
    }
}
