/*
 * View click handler that has KnowledgePointActivity report its current video through
 * reportCurrentVideo and does nothing else.
 */
package com.fenvolio.im.v2.netschool.video;

import android.view.View;

class KnowledgePointClickListener implements View.OnClickListener {
    final KnowledgePointActivity activity;

    KnowledgePointClickListener(KnowledgePointActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.reportCurrentVideo();
    }
}
