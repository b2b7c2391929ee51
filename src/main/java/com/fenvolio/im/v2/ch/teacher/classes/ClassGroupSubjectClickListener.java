/*
 * Applies a pick in the subject filter list. It stores the picked class id, shows that entry, then
 * closes the panel and resets the arrow the same way the outside-tap listener does.
 */
package com.fenvolio.im.v2.ch.teacher.classes;

import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.R;

/**
 * 班级分组列表 - 筛选列表条目点击
 */
class ClassGroupSubjectClickListener implements android.widget.AdapterView.OnItemClickListener {
    final ClassGroupListActivity activity;

    ClassGroupSubjectClickListener(ClassGroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // This stored value is the one that ClassGroupCreateClickListener later sends as the
        // "subjectId" extra.
        activity.firstClassId = activity.scoreClassAdapter.getClasses().get(position).getClassId();
        activity.showClass(position);
        activity.scoreClassView.setVisibility(View.GONE);
        activity.scoreClassButton.setImageResource(R.drawable.v2_teacher_title_tag_down);
    }
}
