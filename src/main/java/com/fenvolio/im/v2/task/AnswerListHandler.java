/*
 * Main-thread handler that, on message 501, shows either the answer image grid or the answer
 * button, depending on whether the helper's image list has any items, and then resets the voice
 * state. It reads and writes fields of the shared SuperTaskAnswerHelp, so callers must update
 * imageList before they send 501.
 */
package com.fenvolio.im.v2.task;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.fenvolio.im.v2.adapter.TaskAnswerAdapter;

class AnswerListHandler extends Handler {
    final SuperTaskAnswerHelp help;

    AnswerListHandler(SuperTaskAnswerHelp help) {
        super();
        this.help = help;
    }
    @Override
    public void handleMessage(Message msg) {
        // Any other message code is ignored.
        if(msg.what==501) {
            if (help.imageList != null && help.imageList.size() != 0) {
                help.answerBtnView.setVisibility(View.GONE);
                help.answerGridView.setVisibility(View.VISIBLE);
                // The adapter is built once and then reused; later 501 messages only hand it the
                // current list.
                if (help.imageAdapter == null) {
                    help.imageAdapter = new TaskAnswerAdapter(help.imageList, help.getApplicationContext());
                    help.answerGridView.setAdapter(help.imageAdapter);
                } else {
                    help.imageAdapter.setAnswers(help.imageList);
                }
            } else {
                help.answerBtnView.setVisibility(View.VISIBLE);
                help.answerGridView.setVisibility(View.GONE);
            }
            // This runs after both the empty and the non-empty branch.
            help.resetVoiceState();
        }
    }
}
