/*
 * Handles the back button on the video lesson screen: it leaves fullscreen first and closes the
 * activity otherwise.
 */
package com.fenvolio.im.v2.netschool.video;

import android.view.View;

/**
 * 返回按钮点击监听器
 */
class BackClickListener implements View.OnClickListener
{
    /** 视频课程信息活动 */
    final VideoLessonInfoActivity activity;

    /**
     * @param activity 视频课程信息活动
     */
    BackClickListener(VideoLessonInfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // When otherView is hidden, back calls toggleFullscreen instead of finishing, so only a
        // visible otherView lets the activity close.
        if (activity.otherView.getVisibility() == View.GONE)
        {
            activity.toggleFullscreen();
        }
        else
        {
            activity.finish();
        }
    }
}
