/*
 * When a question row is tapped, it is selected in the adapter, made the current question on the
 * correcting screen, the question view is redrawn and its answer info is requested by allotRef and
 * question id.
 */
package com.fenvolio.im.mvp.correcttask.activity;

import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.marktask.MarkTaskUtils;
import com.fenvolio.im.mvp.correcttask.bean.LittleQuestionBean;

class QuestionItemClickListener implements AdapterView.OnItemClickListener {

    private final CorrectTaskActivity activity;

    QuestionItemClickListener(CorrectTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.questionAdapter.setSelectedIndex(position);
        // 切换问题
        activity.currentIndex = position;
        // currentIndex is set first because currentQuestion is looked up by it; position must lie
        // within questions.
        activity.currentQuestion = activity.questions.get(activity.currentIndex);
        activity.updateQuestionView();
        MarkTaskUtils.getAnswerInfo(activity, activity.allotRef, activity.questions.get(position).getQuestionId()+"");
    }
}
