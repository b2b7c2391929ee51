/*
 * Handles the lesson topic request for VideoLessonTopicActivity. Every reply first stops the
 * loading indicator. A positive result hands the topic data to showTopic, any other result shows
 * the server message as a toast, and a network failure shows a toast and closes the activity.
 */
package com.fenvolio.im.v2.netschool.video;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.TopicBean;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

class LessonTopicCallback extends RequestCallback {
    final VideoLessonTopicActivity activity;

    LessonTopicCallback(VideoLessonTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgress(long totalSize, long readSize, boolean isFinished) {
    }

    @Override
    public void onSuccess(String content) {
        LoadingProgressHelper.stopLoadingActivity(this.activity.getActivity());
        // Any exception from parsing or from showTopic, including a null bean, ends in the generic
        // network error toast.
        try {
            TopicBean bean = new Gson().fromJson(content, TopicBean.class);
            if (bean.getResult() > 0) {
                this.activity.showTopic(bean.getData());
            } else {
                ToastUtils2.showShortToast(this.activity.getActivity(), bean.getMsg());
            }
        } catch (Exception e) {
            ToastUtils2.showShortToastResource(this.activity.getActivity(), R.string.net_error);
        }
    }

    @Override
    public void onFailure(HttpException error, String message) {
        LoadingProgressHelper.stopLoadingActivity(this.activity.getActivity());
        ToastUtils2.showShortToast(this.activity.getActivity(), message);
        // On failure the activity is closed and not left showing no topic.
        this.activity.finish();
    }
}
