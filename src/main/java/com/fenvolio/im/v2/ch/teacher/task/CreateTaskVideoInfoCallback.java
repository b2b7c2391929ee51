/*
 * Fills the video detail screen from the video-info reply. A positive result sets the name, passes
 * the picture to uploadVoiceFile, sets the play range and prepares the video URL. A result of zero
 * or less, a parse error or a request failure shows a toast instead.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.VideoInfoBean;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;

class CreateTaskVideoInfoCallback extends RequestCallback{
    final CreateTaskVideoInfo info;
    CreateTaskVideoInfoCallback(CreateTaskVideoInfo info) {
        this.info = info;
    }

    @Override
    public void onSuccess(String result) {
        // Loading stops before parsing, so the indicator ends even when parsing throws or the
        // result fails.
        LoadingProgressHelper.stopLoadingActivity(info.getActivity());
        try {
            info.videoInfo = new Gson().fromJson(result, VideoInfoBean.class);
            if (info.videoInfo.getResult() > 0) {
                // 获取成功
                info.videoTitle = info.videoInfo.getData().getVideoToken();
                info.nameText.setText(info.videoInfo.getData().getVideoTitle());
                info.uploadVoiceFile(info.videoInfo.getData().getVideoPic());
                // The play time is multiplied by 1000 before it is passed as the range end. For
                // example, a reported 90 becomes 90000.
                info.setRangeAndPosition(false, 0, 0, info.videoInfo.getData().getVideoPlayTime() * 1000);
                // 获取地址
                info.prepareVideoUrl(info.videoInfo.getData().getVideoUrl());
            } else {
                ToastUtils2.showShortToast(info.getActivity(), info.videoInfo.getMsg());
            }
        } catch (Exception e) {
            ToastUtils2.showShortToastResource(info.getActivity(), R.string.net_error);
        }
    }

    @Override
    public void onFailure(HttpException arg0, String arg1) {
        LoadingProgressHelper.stopLoadingActivity(info.getActivity());
        ToastUtils2.showShortToast(info.getActivity(), arg1);
    }

    @Override
    public void onProgress(long total, long current, boolean isUploading) {}
}
