package com.fenvolio.im.v2.ch.teacher.task;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.fenvolio.im.v2.adapter.TaskAnswerAdapter;

/**
 * Posted messages with what 501 refresh the answer list in CreateTaskNormalActivity. It shows the
 * empty view when there are no answers, reuses the adapter when one exists, and always updates the
 * finish button afterwards.
 */
class ClassListHandler extends Handler {
    final CreateTaskNormalActivity activity;

    ClassListHandler(CreateTaskNormalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 501) {
            if (activity.answers == null||activity.answers.size()==0) {
                activity.emptyView.setVisibility(View.VISIBLE);
                activity.answerListView.setVisibility(View.GONE);
            }else{
                activity.emptyView.setVisibility(View.GONE);
                activity.answerListView.setVisibility(View.VISIBLE);
                if(activity.answerAdapter ==null){
                    activity.answerAdapter = new TaskAnswerAdapter(activity.answers,activity.getApplicationContext());
                    activity.answerListView.setAdapter(activity.answerAdapter);
                }else{
                    activity.answerAdapter.setAnswers(activity.answers);
                }

            }
            activity.updateFinishButton();
        }
    }
}
