/*
 * Opens ReplyInfoActivity for a tapped row of the subjective task's reply list and passes the
 * reply id and the task id as extras.
 */
package com.fenvolio.im.v2.task;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.frame.xhttp.bean.ReplyData;

class JspTestSubjectiveReplyItemListener implements AdapterView.OnItemClickListener {
    /**
     * Provides the reply adapter, the task id and the context for the new screen.
     */
    final JspTestSubjectiveTask subjectiveTask;

    JspTestSubjectiveReplyItemListener(JspTestSubjectiveTask tst) {
        subjectiveTask = tst;
    }

    /**
     * Row positions are offset by 2 to skip the two header rows. Tapping a header gives an index
     * below zero and throws.
     */
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // the list has two header rows before the replies
        ReplyData replyData = subjectiveTask.replyAdapter.getReplies().get(position - 2);
        Intent intent = new Intent(subjectiveTask.getSelf(), ReplyInfoActivity.class);
        // Both extras are strings under fixed keys. The task id is read from the task when the row
        // is tapped, not when the listener is made.
        intent.putExtra("tag_reply_id", replyData.getReplyId());
        intent.putExtra("tag_task_id", subjectiveTask.taskId);
        subjectiveTask.startActivity(intent);
    }
}
