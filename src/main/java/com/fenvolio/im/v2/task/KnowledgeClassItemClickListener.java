/*
 * Switches the knowledge reply page to the class tapped in the dropdown. It marks that class as
 * joined, retitles the page and restarts the reply list from page 0, then rebinds and closes the
 * dropdown.
 */
package com.fenvolio.im.v2.task;

import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.xhttp.bean.ClassData;

class KnowledgeClassItemClickListener implements AdapterView.OnItemClickListener {
    final JspKnowledgeReply reply;
    KnowledgeClassItemClickListener(JspKnowledgeReply reply) {
        this.reply = reply;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Without a loaded class list the tap is ignored and the dropdown stays open.
        if(reply.teacherClass==null){
            return;
        }
        for (int i = 0; i < reply.teacherClass.getData()
                .getClassList().size(); i++) {
            ClassData cda = reply.teacherClass.getData().getClassList()
                    .get(i);
            // Every class is cleared first so only the tapped one keeps isJoin 1, which
            // OpenTaskScoreListener later reads.
            cda.setIsJoin(0);
            if (i == position) {
                cda.setIsJoin(1);
                reply.setTitle(cda.getClassName());
                reply.classId = cda.getClassId();
                reply.pageIndex = 0;
                // The old replies are cleared before loading so replies from the previous class
                // are not kept alongside page 0.
                reply.replyAdapter.getReplies().clear();
                reply.loadReplies(String.valueOf(0));

            }
        }
        reply.bindClassSpinner();

        reply.classView.setVisibility(View.GONE);
        reply.classSwitchArrow
                .setImageResource(R.drawable.v2_teacher_title_tag_down);
    }
}
