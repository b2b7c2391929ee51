/*
 * Handles the group ranking response for ScoreInfoActivity. It stops the loading overlay, parses a
 * PointInfoBean with Gson and, when the result is positive, gives the whole rank list to the group
 * fragment.
 */
package com.fenvolio.im.v2.ch.teacher;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.PointInfoBean;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

class RankListCallback extends RequestCallback {

    final ScoreInfoActivity activity;

    @Override
    public void onProgress(long j, long j2, boolean z) {
    }

    RankListCallback(ScoreInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String str) {
        LoadingProgressHelper.stopLoadingActivity(this.activity.getActivity());
        try {
            PointInfoBean point = new Gson().fromJson(str, PointInfoBean.class);
            if (point.getResult() > 0) {
                // The list is passed on as it arrives, null or empty included. Unlike
                // RankInfoCallback, this leaves the tab header and the pager page alone.
                this.activity.groupScoreFragment.setRankData(point.getData().getRankInfoList());
            } else {
                ToastUtils2.showShortToast(this.activity.getActivity(), point.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.verbose(e.toString());
            ToastUtils2.showShortToastResource(this.activity.getActivity(), R.string.net_error);
        }
    }

    @Override
    public void onFailure(HttpException error, String errMsg) {
        LoadingProgressHelper.stopLoadingActivity(this.activity.getActivity());
        ToastUtils2.showShortToast(this.activity.getActivity(), errMsg);
    }
}
