/*
 * Refreshes PushShowActivity's image grid when it receives message 501. The grid is hidden when
 * imageList is null or empty and shown otherwise; other message codes are ignored.
 */
package com.fenvolio.im.v2.show;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.fenvolio.im.v2.adapter.TaskAnswerAdapter;

class ListVisibilityHandler extends Handler {
    final PushShowActivity activity;

    ListVisibilityHandler(PushShowActivity pushShowActivity) {
        this.activity = pushShowActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 501) {
            if (this.activity.imageList == null || this.activity.imageList.size() == 0) {
                this.activity.answerGrid.setVisibility(View.GONE);
                return;
            }
            this.activity.answerGrid.setVisibility(View.VISIBLE);
            // The adapter is created and attached only once; later messages pass the current list
            // to setAnswers instead of building a new adapter.
            if (this.activity.imageAdapter == null) {
                this.activity.imageAdapter = new TaskAnswerAdapter(this.activity.imageList, this.activity.getApplicationContext());
                this.activity.answerGrid.setAdapter(this.activity.imageAdapter);
                return;
            }
            this.activity.imageAdapter.setAnswers(this.activity.imageList);
        }
    }
}
