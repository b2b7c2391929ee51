/*
 * Builds share parameters for the current lesson and shows the share dialog. The share link is the
 * session's shareVideoUrl with the lesson's targetId appended.
 */
package com.fenvolio.im.v2.netschool.video;

import android.view.View;

import com.fenvolio.im.frame.callback.SessionManager;
import com.fenvolio.im.frame.share.ShareDialog;
import com.fenvolio.im.frame.share.ShareParams;

/**
 * 分享按钮点击监听器
 */
class ShareClickListener implements View.OnClickListener
{
    /** 视频课程信息活动 */
    final VideoLessonInfoActivity activity;

    /**
     * @param activity 视频课程信息活动
     */
    ShareClickListener(VideoLessonInfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        ShareParams ps;
        try{
            // If building the full parameters throws, they are rebuilt with only the link, so the
            // dialog still opens with a null title, text and picture.
            ps = ShareParams.create(activity.getApplicationContext(),
                    activity.titleText2.getText() + "", "", activity.picUrl,
                    SessionManager.getSession(activity.getApplicationContext()).shareVideoUrl + activity.targetId);
        }catch (Exception e){
            ps = ShareParams.create(activity.getApplicationContext(),
                    null, null, null,
                    SessionManager.getSession(activity.getApplicationContext()).shareVideoUrl + activity.targetId);
        }
        new ShareDialog.ShareDialogBuilder(
                activity.getActivity()).build(ps).show();
    }
}
