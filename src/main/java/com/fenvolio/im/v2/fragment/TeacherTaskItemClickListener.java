/*
 * Opens a tapped class task from the teacher task list through TaskLauncher2. The fragment's
 * attached activity is the context, and the item comes from the fragment's task adapter.
 */
package com.fenvolio.im.v2.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.device.TaskLauncher2;
import com.fenvolio.im.frame.xhttp.bean.TaskItemData;

class TeacherTaskItemClickListener implements AdapterView.OnItemClickListener {
    final TeacherFragment teacherFragment;

    TeacherTaskItemClickListener(TeacherFragment teacherFragment){
        this.teacherFragment = teacherFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position is used directly as the adapter index. The cast requires the adapter
        // to hold TaskItemData items, as built in showTasks.
        TaskLauncher2.openTask(teacherFragment.getAttachedActivity(),
                (TaskItemData) teacherFragment.taskAdapter.getItem(position));
    }
}
