/*
 * Switches TopicSubjectStatisticsActivity to the class picked in the popup. It closes the popup,
 * stores the class id, shows the class name as the title and renders the class statistics through
 * showClassStats. It then gives the class's student rank list to the adapter and scrolls the page
 * back to the top.
 */
package com.fenvolio.im.v2.campus.activity;

import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.v2.campus.bean.ClassmatesBean;

class TopicSubjectItemClickListener implements AdapterView.OnItemClickListener {


    final TopicSubjectStatisticsActivity activity;


    TopicSubjectItemClickListener(TopicSubjectStatisticsActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {
        if (activity.classPopup != null) {
            activity.classPopup.dismiss();
        }

        // The row position indexes classmates directly, matching the list that
        // TopicSubjectArrowClickListener gave to dialogAdapter.
        ClassmatesBean cmb = activity.classmates.get(position);
        activity.classId = cmb.getClassId();
        activity.titleText.setText(cmb.getClassName());
        activity.showClassStats(cmb);
        activity.rankStudents = activity.classmates.get(position).getStudentRankList();
        activity.adapter.setStudents(activity.rankStudents);
        activity.scrollView.smoothScrollTo(0, 0);

    }
}
