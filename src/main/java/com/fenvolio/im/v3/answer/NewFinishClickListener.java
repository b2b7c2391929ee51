/*
 * Click handler that sets RESULT_OK, posts "refresh" and "topic_refresh" on the default EventBus,
 * and finishes BoardNewActivity. Unlike the dialog finish listeners, it records no pending task
 * id.
 */
package com.fenvolio.im.v3.answer;

import android.app.Activity;
import android.view.View;

import org.greenrobot.eventbus.EventBus;

class NewFinishClickListener implements View.OnClickListener {

    final BoardNewActivity activity;

    NewFinishClickListener(BoardNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.setResult(Activity.RESULT_OK);

        EventBus.getDefault().post("refresh");
        EventBus.getDefault().post("topic_refresh");

        this.activity.finish();
    }
}
