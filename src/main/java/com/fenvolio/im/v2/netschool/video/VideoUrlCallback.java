/*
 * Handles the video URL request for VideoLessonInfoActivity. On success it stops the loading
 * indicator and acts on the result code: it opens the locked screen, prepares and schedules
 * playback, or shows the server message in a dialog. A network failure shows the error message in
 * a dialog.
 */
package com.fenvolio.im.v2.netschool.video;

import android.content.Intent;
import android.os.Handler;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.dialog.CommonDialog;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.UrlBean;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

class VideoUrlCallback extends RequestCallback {
    final VideoLessonInfoActivity activity;
    /**
     * Playback position to seek to once the URL arrives; 0 means the saved progress is used
     * instead.
     */
    final int position;

    VideoUrlCallback(VideoLessonInfoActivity activity, int i) {
        this.activity = activity;
        this.position = i;
    }

    @Override
    public void onSuccess(String content) {
        LoadingProgressHelper.stopLoadingActivity(this.activity.getActivity());
        try {
            UrlBean bean = new Gson().fromJson(content, UrlBean.class);
            // a result of zero or less means the lesson is locked
            if (bean.getResult() <= 0) {
                this.activity.startActivity(new Intent(this.activity.getActivity(), LockedKPointActivity.class));
            } else if (bean.getResult() == 1) {
                this.activity.prepareVideoUrl(bean.getData().getVideoUrl());
                // A nonzero position passed in is sought at once; with 0, the progress saved for
                // targetId is looked up.
                if (this.position != 0) {
                    this.activity.seekTo(this.position);
                } else {
                    int progress = this.activity.dbHelper.getProgress2(this.activity.targetId);
                    if (progress != 0) {
                        // The saved position is sought after 1500 ms, ahead of the 2000 ms play
                        // toggle below. For a saved 60000, the seek runs at 1.5 s and the toggle
                        // at 2 s.
                        new Handler().postDelayed(new SeekDelayTask(this, progress), 1500L);
                    }
                }
                this.activity.showLoading();
                // A Handler built with no arguments posts to the current thread's looper, so
                // togglePlayPause runs on that thread 2000 ms after showLoading.
                new Handler().postDelayed(new PostPlayRunnable(this), 2000L);
            } else {
                new CommonDialog.DialogBuilder(this.activity.getActivity()).setMessage(bean.getMsg()).setNegativeButton(R.string.dialog_choice_y, new ConfirmDownloadListener(this)).setNegativeButton(R.string.dialog_choice_n, new RetryCancelListener(this)).create().show();
            }
        } catch (Exception e) {
            // Any exception from parsing or playback setup ends in the network error toast.
            ToastUtils2.showShortToastResource(this.activity.getActivity(), R.string.net_error);
        }
    }

    @Override
    public void onProgress(long totalSize, long readSize, boolean isFinished) {
    }

    @Override
    public void onFailure(HttpException error, String message) {
        LoadingProgressHelper.stopLoadingActivity(this.activity.getActivity());
        new CommonDialog.DialogBuilder(this.activity.getActivity()).setMessage(message).setNegativeButton(R.string.dialog_choice_y, new RetryDownloadListener(this)).setNegativeButton(R.string.dialog_choice_n, new RetryDeclineListener(this)).create().show();
    }
}
