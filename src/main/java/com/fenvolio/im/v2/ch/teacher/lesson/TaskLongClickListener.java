package com.fenvolio.im.v2.ch.teacher.lesson;

import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.dialog.CommonDialog;
import com.fenvolio.im.frame.xhttp.bean.TaskItemData;

/**
 * Offers deletion of a task on long press. Tasks of subtype 18 are never offered for deletion.
 */
class TaskLongClickListener implements AdapterView.OnItemLongClickListener {
    final LessonTaskActivity activity;

    TaskLongClickListener(LessonTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // position minus one allows for the list's header row; a long press on the header itself
        // would ask for index -1, so it is ignored.
        if (position < 1) {
            return true;
        }
        TaskItemData taskItem = this.activity.taskAdapter.getTasks().get(position - 1);
        if (taskItem.getTaskSubType() != 18) {
            CommonDialog.DialogBuilder builder = new CommonDialog.DialogBuilder(this.activity.getActivity());
            builder.setMessage(R.string.tag_del_task).setNegativeButton(R.string.dialog_choice_n, new CancelDeleteTaskListener(this)).setPositiveButton(R.string.dialog_choice_y, new ConfirmDeleteTaskListener(this, position)).create().show();
        }
        // Always true, so the long press is used up and no normal click follows it.
        return true;
    }
}
