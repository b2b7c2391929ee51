/*
 * Click handler that sends a collect or uncollect request for the lesson topic and marks the
 * collect list for refresh.
 */
package com.fenvolio.im.v2.netschool.video;

import android.view.View;

import com.fenvolio.im.frame.callback.HttpRequests;

class LessonTopicCollectClickListener implements View.OnClickListener {
    final VideoLessonTopicActivity activity;

    LessonTopicCollectClickListener(VideoLessonTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // This is set before the request, so it stays set even if the request fails.
        VideoCollectActivity.needRefresh = true;
        // Sends 0 when already collected and 1 otherwise. The flag itself changes only in the
        // callback.
        HttpRequests.collectTarget(this.activity.getActivity(), this.activity.topicId, 1, this.activity.collected ? 0 : 1, new LessonTopicCollectCallback(this));
    }
}
