/*
 * Click handler that opens the current video's source URL in an outside app through a VIEW intent.
 */
package com.fenvolio.im.v2.netschool.video;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class OpenUrlClickListener implements View.OnClickListener {
    final KnowledgePointActivity activity;

    OpenUrlClickListener(KnowledgePointActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.currentVideo.getFromUrl() != null && (this.activity.currentVideo.getFromUrl().startsWith("http://") || this.activity.currentVideo.getFromUrl().startsWith("https://"))) {
            this.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.activity.currentVideo.getFromUrl())));
        }
    }
}
