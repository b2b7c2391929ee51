/*
 * Finishes the knowledge-point activity when its view is clicked, closing the screen without a
 * result.
 */
package com.fenvolio.im.v2.netschool.video;

import android.view.View;

class KnowledgePointFinishClickListener implements View.OnClickListener {
    final KnowledgePointActivity activity;

    KnowledgePointFinishClickListener(KnowledgePointActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
