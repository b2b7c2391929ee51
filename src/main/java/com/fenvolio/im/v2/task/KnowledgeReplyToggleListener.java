/*
 * Click handler that toggles the reply screen's class view between VISIBLE and GONE, using its
 * current visibility as the state.
 */
package com.fenvolio.im.v2.task;

import android.view.View;

import com.fenvolio.im.R;

/**
 * Shows or hides the class drop-down of the reply screen and flips the arrow icon to match.
 */
class KnowledgeReplyToggleListener implements View.OnClickListener {
    final JspKnowledgeReply reply;

    KnowledgeReplyToggleListener(JspKnowledgeReply reply) {
        this.reply = reply;
    }

    @Override
    public void onClick(View v) {
        // INVISIBLE counts as hidden, so a click from that state shows the view with the up arrow.
        if (reply.classView.getVisibility() == View.VISIBLE) {
            reply.classView.setVisibility(View.GONE);
            reply.classSwitchArrow.setImageResource(R.drawable.v2_teacher_title_tag_down);
        } else {
            reply.classView.setVisibility(View.VISIBLE);
            reply.classSwitchArrow.setImageResource(R.drawable.v2_teacher_title_tag_up);
        }
    }
}
