/*
 * Opens JspKnowledgeTask from the reply page, passing the reply's resourceId under the
 * TaskLauncher2.jspUrlKey extra.
 */
package com.fenvolio.im.v2.task;

import android.content.Intent;
import android.view.View;

import com.fenvolio.im.device.TaskLauncher2;

class OpenKnowledgeTaskListener implements View.OnClickListener {
    final JspKnowledgeReply jspKnowledgeReply;
    OpenKnowledgeTaskListener(JspKnowledgeReply jspKnowledgeReply) {
        this.jspKnowledgeReply = jspKnowledgeReply;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(jspKnowledgeReply.getActivity(), JspKnowledgeTask.class);
        intent.putExtra(TaskLauncher2.jspUrlKey, jspKnowledgeReply.resourceId);
        // Started with startActivity, so no result comes back to the reply page.
        jspKnowledgeReply.startActivity(intent);
    }
}
