/*
 * Handles the server reply that asks for a lesson's video URL and then decides how playback
 * starts. A result of 0 or below opens the locked-point screen. A result of 1 prepares the URL and
 * seeks: to the given position if it is not zero, otherwise to the saved progress for targetId
 * after 1.5 s. It also shows loading and posts RefreshRunnable after 2 s. Any other result shows
 * the server message with yes and no choices. A network failure shows a similar dialog with the
 * error text.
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

class VideoPlayCallback extends RequestCallback {
    final VideoLessonTopicActivity activity;
    /**
     * Playback position passed in by the caller; 0 means start at the saved progress. It is also
     * passed on to showCannotPlay by the confirm listeners.
     */
    final int position;

    VideoPlayCallback(VideoLessonTopicActivity videoLessonTopicActivity, int i) {
        this.activity = videoLessonTopicActivity;
        this.position = i;
    }

    @Override
    public void onFailure(HttpException requestError, String str) {
        LoadingProgressHelper.stopLoadingActivity(this.activity.getActivity());
        // Yes calls showCannotPlay through ConfirmPayListener, and no only cancels the dialog.
        new CommonDialog.DialogBuilder(this.activity.getActivity()).setMessage(str).setNegativeButton(R.string.dialog_choice_y, new ConfirmPayListener(this)).setNegativeButton(R.string.dialog_choice_n, new CancelPayListener(this)).create().show();
    }

    @Override
    public void onProgress(long j, long j2, boolean z) {
    }

    @Override
    public void onSuccess(String str) {
        LoadingProgressHelper.stopLoadingActivity(this.activity.getActivity());
        try {
            UrlBean urlBean = new Gson().fromJson(str, UrlBean.class);
            if (urlBean.getResult() <= 0) {
                this.activity.startActivity(new Intent(this.activity.getActivity(), LockedKPointActivity.class));
            } else if (urlBean.getResult() == 1) {
                this.activity.prepareVideoUrl(urlBean.getData().getVideoUrl());
                if (this.position != 0) {
                    this.activity.seekTo(this.position);
                } else {
                    // Progress is restored only when the caller gave no position, so an explicit
                    // seek is not overridden by the saved value.
                    int recentHistory = this.activity.dbHelper.getProgress2(this.activity.targetId);
                    if (recentHistory != 0) {
                        // The delay gives the player time to prepare the URL before seeking; a
                        // saved value of 0 skips the seek.
                        new Handler().postDelayed(new ReplaySeekTask(this, recentHistory), 1500);
                    }
                }
                this.activity.showLoading();
                new Handler().postDelayed(new RefreshRunnable(this), 2000);
            } else {
                // Yes goes through ConfirmOrderListener to showCannotPlay with this position, and
                // no only cancels.
                new CommonDialog.DialogBuilder(this.activity.getActivity()).setMessage(urlBean.getMsg()).setNegativeButton(R.string.dialog_choice_y, new ConfirmOrderListener(this)).setNegativeButton(R.string.dialog_choice_n, new CancelDialogListener(this)).create().show();
            }
        } catch (Exception e) {
            ToastUtils2.showShortToastResource(this.activity.getActivity(), R.string.net_error);
        }
    }
}
