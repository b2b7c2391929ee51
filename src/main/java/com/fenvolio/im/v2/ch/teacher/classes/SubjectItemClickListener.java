/*
 * Flips the selected state of the tapped subject in the create-class grid and redraws the grid.
 * CreateClassSubmitListener later reads these flags to build the comma list of subject ids.
 */
package com.fenvolio.im.v2.ch.teacher.classes;

import android.view.View;

import com.fenvolio.im.v2.adapter.SubjectGridAdapter2;

/**
 * 创建班级 - 点击科目项
 */
class SubjectItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final CreateClassActivity activity;

    SubjectItemClickListener(CreateClassActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(android.widget.AdapterView<?> parent, View v, int position, long id) {
        SubjectGridAdapter2.Subject subject = activity.subjects.get(position);
        if (subject.isSelected()) {
            subject.setSelected(false);
        } else {
            subject.setSelected(true);
        }
        // The adapter is notified after every toggle so the grid shows the new selection at once.
        activity.subjectAdapter.notifyDataSetChanged();
    }
}
