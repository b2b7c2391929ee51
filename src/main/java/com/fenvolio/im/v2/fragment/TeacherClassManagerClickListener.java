/*
 * Each click on the add button of TeacherFragment opens ClassManagerAcyivity. The fragment's
 * attached activity is used as the intent context.
 */
package com.fenvolio.im.v2.fragment;

import android.content.Intent;
import android.view.View;

import com.fenvolio.im.v2.ch.teacher.ClassManagerAcyivity;

class TeacherClassManagerClickListener implements View.OnClickListener {
    final TeacherFragment teacherFragment;

    TeacherClassManagerClickListener(TeacherFragment teacherFragment){
        this.teacherFragment = teacherFragment;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(teacherFragment.getAttachedActivity(),
                ClassManagerAcyivity.class);
        teacherFragment.startActivity(intent);
    }
}
