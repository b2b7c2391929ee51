/*
 * Decides from stored preferences where class creation starts: either a school search screen
 * opened in create mode, or CreateClassActivity directly.
 */
package com.fenvolio.im.v2.ch.teacher;

import android.content.Intent;
import android.view.View;

import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.v2.campus.activity.SchoolSearchActivity;
import com.fenvolio.im.v2.ch.teacher.classes.CreateClassActivity;

class CreateClassClickListener implements View.OnClickListener {

    final ClassManagerAcyivity activity;

    CreateClassClickListener(ClassManagerAcyivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int hasClass = PreferenceUtils.getInt2(activity.getApplicationContext(), "hasClass", 0);
        int areaId = PreferenceUtils.getInt2(activity.getApplicationContext(), "schoolId", 0);
        // The search screen opens only when hasClass is 0 and the stored schoolId equals 51005.
        // Missing keys read as 0, so with no stored schoolId the click goes straight to
        // CreateClassActivity.
        if (hasClass == 0 && areaId == 51005) {
            Intent intent = new Intent(activity.getActivity(),SchoolSearchActivity.class);
            intent.putExtra("isCreate",true);
            activity.startActivity(intent);
        } else {
            activity.startActivity(new Intent(activity.getSelf(), CreateClassActivity.class));
        }
    }
}
