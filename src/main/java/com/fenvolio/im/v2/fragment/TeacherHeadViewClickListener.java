/*
 * Each tap on the header area of TeacherFragment opens MineInfoActivity. This listener is only
 * attached when "app_mode" is 0.
 */
package com.fenvolio.im.v2.fragment;

import android.content.Intent;
import android.view.View;

import com.fenvolio.im.v2.mine.MineInfoActivity;

class TeacherHeadViewClickListener implements View.OnClickListener {
    final TeacherFragment teacherFragment;

    TeacherHeadViewClickListener(TeacherFragment teacherFragment){
        this.teacherFragment = teacherFragment;
    }

    @Override
    public void onClick(View v) {
        teacherFragment.startActivity(new Intent(teacherFragment.getAttachedActivity(),
                MineInfoActivity.class));
    }
}
