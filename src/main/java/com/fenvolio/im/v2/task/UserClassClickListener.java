/*
 * Opens UserClassActivity, with no extras, when the subject task list's title-bar image is tapped.
 */
package com.fenvolio.im.v2.task;

import android.content.Intent;
import android.view.View;

class UserClassClickListener implements View.OnClickListener {
    final SubjectTaskList list;

    UserClassClickListener(SubjectTaskList list) {
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(list.getSelf(), UserClassActivity.class);
        list.startActivity(intent);
    }
}
