/*
 * Handles a tap on a school in the search results. Users whose stored uType is 1 or 2 go on to a
 * class screen with the school's id and name. All other users return the chosen SchoolBean to the
 * calling screen.
 */
package com.fenvolio.im.v2.campus.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.v2.campus.bean.SchoolBean;
import com.fenvolio.im.v2.ch.teacher.classes.AddClassByClass;
import com.fenvolio.im.v2.ch.teacher.classes.CreateClassActivity;

class SchoolItemClickListener implements AdapterView.OnItemClickListener {
    final SchoolSearchActivity activity;

    SchoolItemClickListener(SchoolSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?>parent, View view, int position, long id){
        // A missing uType reads as 0, which takes the return-result branch.
        int userType = PreferenceUtils.getInt2(activity.getSelf(), "uType", 0);
        SchoolBean bean = activity.adapter.getSchools().get(position);
        if (userType == 1 || userType == 2) {
            Intent intent = new Intent();
            // When isCreate is true, CreateClassActivity opens; otherwise AddClassByClass opens.
            if (activity.isCreate) {
                intent.setClass(activity.getSelf(), CreateClassActivity.class);
            } else {
                intent.setClass(activity.getSelf(), AddClassByClass.class);
            }

            // schoolId is held as a string and parsed here; a non-numeric id throws
            // NumberFormatException before the screen starts.
            intent.putExtra("schoolId", Integer.parseInt(bean.getSchoolId()));
            intent.putExtra("schoolName", bean.getSchoolName());
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent();
            intent.putExtra("schoolBean", bean);
            // Sets result code 1 with the bean under the key schoolBean, then closes the screen.
            activity.activity.setResult(1, intent);
            activity.activity.finish();
        }
    }
}
