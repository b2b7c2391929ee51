/*
 * Handles the preview statistics reply by always stopping the loading indicator first. When result
 * is 1 it passes the parsed data to the activity to display. For any other result it shows a retry
 * icon and the server message.
 */
package com.fenvolio.im.v2.campus.activity;

import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.PreviewStatisticsBean;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;

class StatisticsDataCallback extends RequestCallback {

    final PreviewStatisticsActivity activity;

    StatisticsDataCallback(PreviewStatisticsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String jsonStr) {
        LoadingProgressHelper.stopLoadingActivity(activity.getSelf());
        try {
            PreviewStatisticsBean statisticsBean = new Gson().fromJson(jsonStr, PreviewStatisticsBean.class);
            // A parse error, or a null bean from empty input, throws here and is shown as a
            // network error toast.
            if (statisticsBean.getResult() == 1) {
                activity.showStatistics(statisticsBean.getData());
            } else {
                activity.errorAgainIcon.setVisibility(View.VISIBLE);
                ToastUtils2.showShortToast(activity.getSelf(), statisticsBean.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils2.showShortToastResource(activity.getSelf(), R.string.net_error);
        }
    }

    @Override
    public void onProgress(long total, long current, boolean done) {

    }

    @Override
    public void onFailure(HttpException e, String message) {
        LoadingProgressHelper.stopLoadingActivity(activity.getSelf());
        // A failed request shows the retry image and no toast.
        activity.imgErrorAgain.setVisibility(View.VISIBLE);
    }

}
