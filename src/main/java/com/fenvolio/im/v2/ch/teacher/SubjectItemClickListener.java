/*
 * Switches LessonActivity to the tapped subject. It stores the index and subject, builds the title
 * from grade and subject names, marks that title in classAdapter, and closes the class list. It
 * then reloads the lessons and refreshes the no-book view.
 */
package com.fenvolio.im.v2.ch.teacher;

import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.grade.GradeSubjectUtils;

class SubjectItemClickListener implements AdapterView.OnItemClickListener {
    final LessonActivity activity;
    SubjectItemClickListener(LessonActivity a){this.activity=a;}
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    activity.currentIndex = position;
                    activity.currentSubject = activity.lessonData.getSubjectList().get(position);
                    // Cleared before loadFirstPage, as LessonDeleteCallback also does before its
                    // reload.
                    activity.pageIndex = 0;
                    String title= GradeSubjectUtils.gradeName(activity.currentSubject.getGradetId())+ GradeSubjectUtils.subjectName(activity.currentSubject.getSubjectId());
                    activity.titleText.setText(title);
                    activity.classAdapter.setSelectedName(title);
                    activity.classAdapter.notifyDataSetChanged();

                    activity.hideClassList();

                    activity.loadFirstPage();
                    // Runs after currentSubject has been replaced, so it sees the newly chosen
                    // subject.
                    activity.updateNoBookView();
                }
}
