/*
 * Receives the grade chosen in GradeDialog. It stores the grade in the create-class screen's
 * pendingId, replacing the -1 that blocks submit, and shows the grade's name from
 * GradeSubjectUtils.
 */
package com.fenvolio.im.v2.ch.teacher.classes;

import com.fenvolio.im.grade.GradeSubjectUtils;
import com.fenvolio.im.frame.dialog.GradeDialog;

/**
 * 创建班级 - 点击年级
 */
class GradeSelectCallback implements GradeDialog.OnGradeSelectedListener {

    final CreateClassClickListener holder;

    GradeSelectCallback(CreateClassClickListener holder) {
        this.holder = holder;
    }

    /**
     * 选择年级回调
     *
     * @param gradeId 年级ID
     */
    @Override
    public void onGradeSelected(int gradeId) {
        holder.activity.pendingId = gradeId;
        holder.activity.gradeText.setText(GradeSubjectUtils.gradeName(gradeId));
    }
}
