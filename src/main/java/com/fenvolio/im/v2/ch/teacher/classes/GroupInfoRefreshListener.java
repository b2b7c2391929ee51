/*
 * Reloads the members of the current group through loadGroupUsers whenever the attached refresh
 * view is clicked.
 */
package com.fenvolio.im.v2.ch.teacher.classes;

import android.view.View;

class GroupInfoRefreshListener implements View.OnClickListener {
    final ClassGroupInfoActivity activity;

    GroupInfoRefreshListener(ClassGroupInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadGroupUsers();
    }
}
