package com.fenvolio.im.v2.netschool.video;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {
    final VideoLessonTopicActivity activity;

    BackClickListener2(VideoLessonTopicActivity activity) {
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
