/*
 * Re-answer handler that starts AnswerSheetNewActivity with the whole task under "data" and
 * "re_edit" set to true. It then finishes the board, so pressing back from the sheet does not
 * return to it.
 */
package com.fenvolio.im.v3.answer;

import android.content.Intent;
import android.view.View;

import com.fenvolio.im.v3.answer.refactor.AnswerSheetNewActivity;

/**
 * 重新作答点击事件
 *
 */
class NewReEditClickListener implements View.OnClickListener {
    final BoardNewActivity activity;

    NewReEditClickListener(BoardNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity.getSelf(), AnswerSheetNewActivity.class);
        // This putExtra overload only accepts the task if its type is Serializable or Parcelable.
        intent.putExtra("data", this.activity.task);
        intent.putExtra("re_edit", true);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
