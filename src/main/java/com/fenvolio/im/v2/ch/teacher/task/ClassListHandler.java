/*
 * Handles message 501 by switching the create-task screen between its voice view and its answer
 * image grid, depending on whether any images are selected, then refreshes the finish button;
 * other message codes are ignored.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.fenvolio.im.v2.adapter.TaskAnswerAdapter;

class ClassListHandler extends Handler {
    final CreateTaskNormalActivity activity;

    ClassListHandler(CreateTaskNormalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 501) {
            if (activity.selectedImages == null||activity.selectedImages.size()==0) {
                activity.voiceView.setVisibility(View.VISIBLE);
                activity.answerGridView.setVisibility(View.GONE);
            }else{
                activity.voiceView.setVisibility(View.GONE);
                activity.answerGridView.setVisibility(View.VISIBLE);
                // The adapter is created on first use and afterwards only given the new list, so
                // the grid keeps the same adapter.
                if(activity.imageAdapter ==null){
                    activity.imageAdapter = new TaskAnswerAdapter(activity.selectedImages,activity.getApplicationContext());
                    activity.answerGridView.setAdapter(activity.imageAdapter);
                }else{
                    activity.imageAdapter.setAnswers(activity.selectedImages);
                }

            }
            activity.updateFinishButton();
        }
    }
}
