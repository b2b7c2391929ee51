/*
 * Loads the recommended video list into the video grid. Loading stops on every reply. When the
 * result is 1 and the list is not null, a new RecommendVideoAdapter is built, stored on the
 * activity and set on videoGrid, which replaces any earlier adapter. A result of 1 with no list
 * shows the server message, and a parse error or request failure shows a toast.
 */
package com.fenvolio.im.v2.ch.teacher.task;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.RecommendVideoBean;
import com.fenvolio.im.v2.adapter.RecommendVideoAdapter;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;

class CreateTaskVideoListCallback extends RequestCallback {
    final CreateTaskVideoActivity activity;

    CreateTaskVideoListCallback(CreateTaskVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String result) {
        LoadingProgressHelper.stopLoadingActivity(activity.getActivity());
        try {
            RecommendVideoBean recommendVideoBean = new Gson().fromJson(result, RecommendVideoBean.class);
            // Any result other than 1 is skipped with no toast and leaves the grid unchanged.
            if (recommendVideoBean.getResult() == 1) {
                if (recommendVideoBean.getData().getVideoList() != null) {
                    // The adapter is also kept on the activity, because the item-click listener
                    // reads videos from it by position.
                    activity.videoAdapter = new RecommendVideoAdapter(recommendVideoBean.getData().getVideoList(), activity.getApplicationContext());
                    activity.videoGrid.setAdapter(activity.videoAdapter);
                } else {
                    ToastUtils2.showShortToast(activity.getActivity(), recommendVideoBean.getMsg());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.verbose(e.toString());
            ToastUtils2.showShortToastResource(activity.getActivity(), R.string.net_error);
        }
    }

    @Override
    public void onFailure(HttpException arg0, String arg1) {
        // Loading stops before the failure message is shown.
        LoadingProgressHelper.stopLoadingActivity(activity.getActivity());
        ToastUtils2.showShortToast(activity.getActivity(), arg1);
    }

    @Override
    public void onProgress(long total, long current, boolean isUploading) {}
}
