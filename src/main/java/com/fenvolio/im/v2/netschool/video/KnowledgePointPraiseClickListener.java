/*
 * Sends a praise for the video currently shown on the knowledge-point screen, using the activity's
 * kpointId and that video's id. The callback keeps a reference back to this listener and so
 * reaches the activity.
 */
package com.fenvolio.im.v2.netschool.video;

import android.view.View;

import com.fenvolio.im.frame.callback.RequestApi;

/**
 * 知识点点赞点击监听器
 */
class KnowledgePointPraiseClickListener implements View.OnClickListener
{
    /** 知识点视图活动 */
    final KnowledgePointActivity activity;

    /**
     * @param activity 知识点视图活动
     */
    KnowledgePointPraiseClickListener(KnowledgePointActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        // A click made before any video is set sends nothing and gives no feedback.
        if (null != activity.currentVideo)
        {
            RequestApi.praiseKPointVideo(activity.getActivity(), activity.kpointId,
                    activity.currentVideo.getVideoId(),
                    new KnowledgePointPraiseCallback(this));
        }
    }
}
