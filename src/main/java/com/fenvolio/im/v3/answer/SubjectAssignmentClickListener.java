/*
 * Handler for continuing with other work. It sets RESULT_OK, posts "ass_refresh" on the default
 * EventBus, opens AssignmentCardActivity with the bean's subjectId extra, and finishes
 * BoardActivity.
 */
package com.fenvolio.im.v3.answer;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.greenrobot.eventbus.EventBus;

/**
 * 该类表示的是按键继续做其他的单科作业的点击事件
 *
 */
class SubjectAssignmentClickListener implements View.OnClickListener {

    final BoardActivity activity;

    SubjectAssignmentClickListener(BoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.setResult(Activity.RESULT_OK);

        Intent intent = new Intent(this.activity, AssignmentCardActivity.class);
        intent.putExtra("subjectId", this.activity.bean.getSubjectId());
        // Unlike the other finish handlers, it posts only "ass_refresh", not "refresh" or
        // "topic_refresh".
        EventBus.getDefault().post("ass_refresh");
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
