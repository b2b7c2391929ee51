/*
 * Click handler that hides the reply screen's class panel and sets its switch arrow back to the
 * downward icon, so the panel shows as collapsed.
 */
package com.fenvolio.im.v2.task;

import android.view.View;

import com.fenvolio.im.R;

class CollapseReplyClickListener implements View.OnClickListener {
    final JspKnowledgeReply reply;

    CollapseReplyClickListener(JspKnowledgeReply reply) {
        this.reply = reply;
    }

    @Override
    public void onClick(View v) {
        reply.classView.setVisibility(View.GONE);
        reply.classSwitchArrow.setImageResource(R.drawable.v2_teacher_title_tag_down);
    }
}
