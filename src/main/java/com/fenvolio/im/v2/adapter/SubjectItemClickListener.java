/*
 * Subject picker click: clears the chosen flag on every subject of every class in the adapter,
 * marks the tapped subject of this listener's class, reports its subject id with the class id and
 * name, then redraws. As a result, at most one subject across all classes is shown as chosen.
 */
package com.fenvolio.im.v2.adapter;

import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.frame.xhttp.bean.ClassData;

class SubjectItemClickListener implements AdapterView.OnItemClickListener {

    final ClassData classData;

    final ClassScoreAdapter adapter;

    SubjectItemClickListener(ClassScoreAdapter adapter, ClassData classData) {
        this.adapter = adapter;
        this.classData = classData;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        for (ClassData classData : adapter.classes) {
            if (classData.getSubjectList() != null) {
                for (ClassData.SubjectListData subjectData : classData.getSubjectList()) {
                    subjectData.setChoise(false);
                }
            }
        }

        // The clicked position indexes this class's subject list, so the clicked grid must show
        // that same list in the same order.
        classData.getSubjectList().get(position).setChoise(true);

        adapter.listener.onSubjectSelected(String.valueOf(classData
                .getSubjectList().get(position).getSubjectId()), classData
                .getClassId(), classData.getClassName());

        adapter.notifyDataSetChanged();
    }
}
