/*
 * Sends a collect toggle for the current lesson and marks the collection list for a refresh.
 */
package com.fenvolio.im.v2.netschool.video;

import android.view.View;

import com.fenvolio.im.frame.callback.HttpRequests;

/**
 * 收藏按钮点击监听器
 */
class CollectClickListener implements View.OnClickListener
{
    /** 视频课程信息活动 */
    final VideoLessonInfoActivity activity;

    /**
     * @param activity 视频课程信息活动
     */
    CollectClickListener(VideoLessonInfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // The flag is set before the request, so the collection screen reloads even if the request
        // later fails.
        VideoCollectActivity.needRefresh = true;
       // The last flag is the opposite of collected: 1 asks to collect and 0 asks to uncollect.
       HttpRequests.collectTarget(activity.getActivity(), activity.targetId, 2,
                activity.collected ? 0 : 1, new CollectCallback(this));
    }
}
