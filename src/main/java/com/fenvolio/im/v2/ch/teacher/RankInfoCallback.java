/*
 * Handles the rank-info response for ScoreInfoActivity. After stopping the loading overlay it
 * parses a PointInfoBean with Gson. A positive result shows or hides the second tab by group
 * count, returns the pager to its first page, clears the group fragment and passes the first rank
 * entry to the class fragment. Any other result toasts the server message.
 */
package com.fenvolio.im.v2.ch.teacher;

import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.PointInfoBean;
import com.fenvolio.im.frame.xhttp.bean.RankData;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

class RankInfoCallback extends RequestCallback {

    final ScoreInfoActivity activity;

    @Override
    public void onProgress(long j, long j2, boolean z) {
    }

    RankInfoCallback(ScoreInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String str) {
        LoadingProgressHelper.stopLoadingActivity(this.activity.getActivity());
        try {
            PointInfoBean point = new Gson().fromJson(str, PointInfoBean.class);
            // Any positive result counts as success, unlike the exact 1 that ResultParseCallback
            // requires.
            if (point.getResult() > 0) {
                // With no groups, the second tab header is hidden and swiping is turned off, so
                // the pager stays on its first page.
                if (point.getData().getGroupNum() == 0) {
                    this.activity.secTitleView.setVisibility(View.GONE);
                    this.activity.viewPager.setScrollble(false);
                } else {
                    this.activity.secTitleView.setVisibility(View.VISIBLE);
                    this.activity.viewPager.setScrollble(true);
                }
                // The pager goes back to page 0 and the group fragment is emptied, so rows from an
                // earlier selection are not left on screen.
                this.activity.viewPager.setCurrentItem(0);
                this.activity.groupScoreFragment.clearAdapter();
                // Only the first rank entry is shown. An absent or empty list passes null to the
                // class fragment instead.
                if (point.getData().getRankInfoList() == null || point.getData().getRankInfoList().size() == 0) {
                    this.activity.classScoreFragment.showRankData(null);
                } else {
                    this.activity.classScoreFragment.showRankData(point.getData().getRankInfoList().get(0));
                }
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
