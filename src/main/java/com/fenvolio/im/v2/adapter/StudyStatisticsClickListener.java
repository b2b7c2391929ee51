/*
 * Opens StudyStatisticsActivity for one user on click, passing the user's name and id as extras
 * and starting it from the owning UserListAdapter's context.
 */
package com.fenvolio.im.v2.adapter;

import android.content.Intent;
import android.view.View;

import com.fenvolio.im.frame.xhttp.bean.UserData;
import com.fenvolio.im.v2.mine.StudyStatisticsActivity;

class StudyStatisticsClickListener implements View.OnClickListener {

    final UserListAdapter owner;
    final UserData user;

    StudyStatisticsClickListener(UserListAdapter owner, UserData user) {
        this.owner = owner;
        this.user = user;
    }

    @Override
    public void onClick(View v) {

        // The context is read from the owner at click time, not captured when the listener is
        // built.
        Intent intent = new Intent(owner.context, StudyStatisticsActivity.class);
        intent.putExtra("name", user.getUserName());
        intent.putExtra("jid", user.getUserId());

        owner.context.startActivity(intent);
    }
}
