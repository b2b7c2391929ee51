/*
 * Click handler that opens AnswerSheetAnalysisActivity from the owning BoardNewActivity and passes
 * the task's paper id as the "mPaperId" extra. The board is not finished, so it stays beneath the
 * analysis screen, unlike the re-edit handlers.
 */
package com.fenvolio.im.v3.answer;

import android.content.Intent;
import android.view.View;

import com.fenvolio.im.v3.answer.refactor.AnswerSheetAnalysisActivity;

/**
 * 分析联动，新作答卡
 *
 */

class AnalysisClickListener implements View.OnClickListener {

    final BoardNewActivity activity;

    AnalysisClickListener(BoardNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.activity, AnswerSheetAnalysisActivity.class);
        intent.putExtra("mPaperId", this.activity.task.getAsPaperId());
        this.activity.startActivity(intent);
    }
}
