/*
 * Opens ChoiceSchoolActivity for a result from RegisterTeacherActivity; the chosen school comes
 * back to that activity as "school_name" and "school_id".
 */
package com.fenvolio.im.v2.ch.activities;

import android.content.Intent;
import android.view.View;

class RegisterTeacherSchoolClick implements View.OnClickListener {
    RegisterTeacherSchoolClick(RegisterTeacherActivity activity) {
        this.activity = activity;
    }

    final RegisterTeacherActivity activity;

    /**
     * Opens school choice with request code 606. The result handler must check for the same 606.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getSelf(), ChoiceSchoolActivity.class);
        activity.startActivityForResult(intent, 606);
    }
}
