/*
 * Opens the share dialog for the current lesson topic. The share link is the session's
 * shareVideoUrl with targetId appended. The title and picture come from the activity.
 */
package com.fenvolio.im.v2.netschool.video;

import android.view.View;

import com.fenvolio.im.frame.callback.SessionManager;
import com.fenvolio.im.frame.share.ShareDialog;
import com.fenvolio.im.frame.share.ShareParams;

class LessonTopicShareClickListener implements View.OnClickListener {
    final VideoLessonTopicActivity activity;

    LessonTopicShareClickListener(VideoLessonTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ShareParams params;
        try {
            params = ShareParams.create(this.activity.getApplicationContext(), this.activity.titleText3.getText() + "", "", this.activity.picUrl, SessionManager.getSession(this.activity.getApplicationContext()).shareVideoUrl + this.activity.targetId);
        } catch (Exception e) {
            // If building params with the title and picture throws, it retries with a null title,
            // text and picture but the same link.
            params = ShareParams.create(this.activity.getApplicationContext(), null, null, null, SessionManager.getSession(this.activity.getApplicationContext()).shareVideoUrl + this.activity.targetId);
        }
        // A new dialog is built and shown on every click, and nothing is cached between clicks.
        new ShareDialog.ShareDialogBuilder(this.activity.getActivity()).build(params).show();
    }
}
