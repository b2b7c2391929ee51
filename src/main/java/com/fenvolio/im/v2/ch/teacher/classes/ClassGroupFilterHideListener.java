/*
 * Hides the subject filter panel when the area outside it is clicked. It also resets the title
 * arrow to its down image so the arrow matches the closed panel, the same way the toggle listener
 * closes it.
 */
package com.fenvolio.im.v2.ch.teacher.classes;

import android.view.View;

import com.fenvolio.im.R;

/**
 * 班级分组列表 - 筛选列表点选以外区域
 */
class ClassGroupFilterHideListener implements View.OnClickListener {
    final ClassGroupListActivity activity;

    ClassGroupFilterHideListener(ClassGroupListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.scoreClassView.setVisibility(View.GONE);
        activity.scoreClassButton.setImageResource(R.drawable.v2_teacher_title_tag_down);
    }
}
