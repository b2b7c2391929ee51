/*
 * Re-answer handler for BoardActivity that opens AnswerSheetActivity with the activity's bean
 * under "data" and "re_edit" set to true, then finishes the board. NewReEditClickListener does the
 * same for BoardNewActivity using its task.
 */
package com.fenvolio.im.v3.answer;

import android.content.Intent;
import android.view.View;

import com.fenvolio.im.v3.answer.refactor.AnswerSheetActivity;

/**
 * 重新作答点击事件
 *
 */
class ReEditClickListener implements View.OnClickListener {

    final BoardActivity activity;

    ReEditClickListener(BoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.getSelf(), AnswerSheetActivity.class);
        intent.putExtra("data", this.activity.bean);
        intent.putExtra("re_edit", true);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
