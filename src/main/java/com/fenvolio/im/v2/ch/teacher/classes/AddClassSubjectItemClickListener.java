/*
 * Toggles the tapped subject's selected flag in AddClassByCode's list and redraws the grid. The
 * position indexes activity.subjects directly, so the grid must show that list in the same order.
 */
package com.fenvolio.im.v2.ch.teacher.classes;

import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.v2.adapter.SubjectGridAdapter2;

class AddClassSubjectItemClickListener implements AdapterView.OnItemClickListener {
    final AddClassByCode activity;

    AddClassSubjectItemClickListener(AddClassByCode activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SubjectGridAdapter2.Subject subject = activity.subjects.get(position);
        if (subject.isSelected()) {
            subject.setSelected(false);
        } else {
            subject.setSelected(true);
        }
        // Without this call the grid would not redraw to show the new selection state.
        activity.subjectAdapter.notifyDataSetChanged();
    }
}
