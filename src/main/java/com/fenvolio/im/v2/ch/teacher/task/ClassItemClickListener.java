/*
 * Handles a tap in the score screen's class drop-down. It marks the tapped class as selected,
 * collapses the panel with the arrow pointing down, and reloads scores for that class.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.xhttp.bean.ClassData;

/**
 * 班级选择列表的条目点击回调
 */
class ClassItemClickListener implements AdapterView.OnItemClickListener {
    final TaskNormalScoreActivity activity;

    ClassItemClickListener(TaskNormalScoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes straight into the adapter's class list, so that list must match the
        // rows on screen.
        ClassData classData = activity.scoreClassAdapter.getClasses().get(position);
        activity.scoreClassAdapter.setSelectedClassId(classData.getClassId());
        activity.scoreClassAdapter.notifyDataSetChanged();
        activity.scoreClassView.setVisibility(View.GONE);
        activity.classTagArrow.setImageResource(R.drawable.v2_teacher_title_tag_down);

        // The id is kept on the activity and passed to loadScoreByClass.
        activity.classId = classData.getClassId();
        activity.loadScoreByClass(activity.classId);
    }
}
