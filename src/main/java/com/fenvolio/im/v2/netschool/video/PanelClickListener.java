/*
 * Click handler that calls toggleFullscreen on KnowledgePointActivity each time the panel is
 * clicked.
 */
package com.fenvolio.im.v2.netschool.video;

import android.view.View;

class PanelClickListener implements View.OnClickListener {
    final KnowledgePointActivity activity;

    PanelClickListener(KnowledgePointActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.toggleFullscreen();
    }
}
