/*
 * Turns a tap on the reply list into a ReplyInfoActivity launch that carries the reply id and the
 * screen's task id.
 */
package com.fenvolio.im.v2.task;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.frame.xhttp.bean.ReplyData;

/**
 * Opens the detail screen of the tapped reply; position 0 is the list header.
 */
class KnowledgeReplyItemClickListener implements AdapterView.OnItemClickListener {
    final JspKnowledgeReply reply;

    KnowledgeReplyItemClickListener(JspKnowledgeReply reply) {
        this.reply = reply;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Valid rows run from 1 to size because row 0 is the header. With 3 replies, positions 1
        // to 3 map to indexes 0 to 2, and any other position, such as a footer, is ignored.
        if (position < 1 || position > reply.replyAdapter.getReplies().size()) {
            return;
        }
        ReplyData data = reply.replyAdapter.getReplies().get(position - 1);
        Intent intent = new Intent(reply.getSelf(), ReplyInfoActivity.class);
        intent.putExtra("tag_reply_id", data.getReplyId());
        intent.putExtra("tag_task_id", reply.taskId);
        reply.startActivity(intent);
    }
}
