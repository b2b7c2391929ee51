/*
 * Back handler for the lesson topic screen. While otherView is GONE, back calls toggleFullscreen
 * instead of finishing. With any other visibility, including INVISIBLE, back finishes the
 * activity.
 */
package com.fenvolio.im.v2.netschool.video;

import android.view.View;

class LessonTopicBackClickListener implements View.OnClickListener {
    final VideoLessonTopicActivity activity;

    LessonTopicBackClickListener(VideoLessonTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.otherView.getVisibility() == View.GONE) {
            this.activity.toggleFullscreen();
        } else {
            this.activity.finish();
        }
    }
}
