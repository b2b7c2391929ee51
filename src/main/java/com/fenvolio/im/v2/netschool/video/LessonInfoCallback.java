/*
 * Handles the lesson detail response for VideoLessonInfoActivity. The loading indicator is stopped
 * on both paths: a positive result goes to showLesson, a non-positive one shows the server msg,
 * and a transport failure closes the screen.
 */
package com.fenvolio.im.v2.netschool.video;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.LessonBean;
import com.google.gson.Gson;

/**
 * 课程信息回调
 */
class LessonInfoCallback extends RequestCallback
{
    /** 视频课程信息活动 */
    final VideoLessonInfoActivity activity;

    /**
     * @param activity 视频课程信息活动
     */
    LessonInfoCallback(VideoLessonInfoActivity activity)
    {
        this.activity = activity;
    }

    @SuppressWarnings("all")
    @Override
    public void onSuccess(String rps)
    {
        LoadingProgressHelper.stopLoadingActivity(activity.getActivity());
        try
        {
            Gson gson = new Gson();
            LessonBean data = gson.fromJson(rps, LessonBean.class);
            // Only result values above zero count as success.
            boolean result = data.getResult() > 0;
            if(result)
            {
                activity.showLesson(data.getData());
            }
            else
            {
                ToastUtils2.showShortToast(
                        activity.getActivity(), data.getMsg());
            }
        }
        catch (Exception e)
        {
            // Parse errors, or an exception thrown from showLesson, end here with the generic
            // network error toast and no stack trace. Unlike onFailure, the screen stays open.
            ToastUtils2.showShortToastResource(
                    activity.getActivity(), R.string.net_error);
        }
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException code, String res)
    {
        LoadingProgressHelper.stopLoadingActivity(activity.getActivity());
        ToastUtils2.showShortToast(
                activity.getActivity(), res);
        // The screen is closed because no lesson data arrived to show.
        activity.finish();
    }

    @Override
    public void onProgress(long total, long current, boolean isLoading)
    {
    }

}
