/*
 * Click listener that sends an answer text and a reply target through the helper's sendAnswer.
 * Both values are captured when the listener is built, not read at click time.
 */
package com.fenvolio.im.v2.task;

import android.view.View;

import com.fenvolio.im.frame.xhttp.bean.ReplyData;

class SuperTaskReplyClickListener implements View.OnClickListener {
    final SuperTaskAnswerHelp help;
    final String answer;
    final ReplyData myReply;
    SuperTaskReplyClickListener(SuperTaskAnswerHelp stAnswerHelp, String str, ReplyData replyData) {
        this.help = stAnswerHelp;
        this.answer = str;
        this.myReply = replyData;
    }
    @Override
    public void onClick(View view) {
        this.help.sendAnswer(this.answer, this.myReply);
    }
}
