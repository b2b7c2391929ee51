/*
 * Each tap on the settings button of TeacherFragment opens NormalActivity. The button is shown
 * only when "app_mode" is not 0.
 */
package com.fenvolio.im.v2.fragment;

import android.content.Intent;
import android.view.View;

import com.fenvolio.im.v2.mine.NormalActivity;

class TeacherSettingClickListener implements View.OnClickListener {
    final TeacherFragment teacherFragment;

    TeacherSettingClickListener(TeacherFragment teacherFragment){
        this.teacherFragment = teacherFragment;
    }

    @Override
    public void onClick(View v) {
        teacherFragment.startActivity(new Intent(teacherFragment.getAttachedActivity(), NormalActivity.class));
    }
}
