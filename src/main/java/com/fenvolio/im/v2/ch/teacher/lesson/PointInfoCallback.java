/*
 * Handles the reply that reloads rank data on the score screen; a positive result hands the rank
 * list to groupFragment and leaves the title and class list untouched.
 */
package com.fenvolio.im.v2.ch.teacher.lesson;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.PointInfoBean;
import com.google.gson.Gson;

class PointInfoCallback extends RequestCallback {

    final LessonScoreActivity outer;

    PointInfoCallback(LessonScoreActivity lessonScoreActivity) {
        this.outer = lessonScoreActivity;
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String str) {
        // Failure stops the loading indicator and shows the text supplied with the failure.
        LoadingProgressHelper.stopLoadingActivity(this.outer.getActivity());
        ToastUtils2.showShortToast(this.outer.getActivity(), str);
    }

    @Override
    public void onProgress(long j, long j2, boolean z) {
    }

    @Override
    public void onSuccess(String str) {
        LoadingProgressHelper.stopLoadingActivity(this.outer.getActivity());
        try {
            PointInfoBean pointInfoBean = new Gson().fromJson(str, PointInfoBean.class);
            // A result of zero or below shows the server message and keeps the previous ranks on
            // screen.
            if (pointInfoBean.getResult() > 0) {
                this.outer.groupFragment.setRankData(pointInfoBean.getData().getRankInfoList());
            } else {
                ToastUtils2.showShortToast(this.outer.getActivity(), pointInfoBean.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.verbose(e.toString());
            ToastUtils2.showShortToastResource(this.outer.getActivity(), R.string.net_error);
        }
    }
}
