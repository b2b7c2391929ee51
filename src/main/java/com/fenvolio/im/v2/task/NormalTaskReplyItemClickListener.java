/*
 * Opens ReplyInfoActivity for the reply tapped in the NormalTask list, passing the reply's id and
 * the task id as intent extras.
 */
package com.fenvolio.im.v2.task;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.frame.xhttp.bean.ReplyData;

class NormalTaskReplyItemClickListener implements AdapterView.OnItemClickListener {
    final NormalTask task;

    NormalTaskReplyItemClickListener(NormalTask task) {
        this.task = task;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position 0 is the list header
        ReplyData data = this.task.replyAdapter.getReplies().get(position - 1);
        Intent intent = new Intent(this.task.getSelf(), ReplyInfoActivity.class);
        intent.putExtra("tag_reply_id", data.getReplyId());
        // The task id comes from the NormalTask, so the detail screen knows which task this reply
        // belongs to.
        intent.putExtra("tag_task_id", this.task.taskId);
        this.task.startActivity(intent);
    }
}
