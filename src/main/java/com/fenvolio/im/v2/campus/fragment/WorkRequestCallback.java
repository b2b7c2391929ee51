/*
 * Handles the work list request for WorkFragment. On success it hides the retry view, closes the
 * loading overlay, stops load-more and parses the body as WorkBean; when result is above 0, it
 * passes the class type list to applyClassTypes. A result of 0 or less, a null parse or a parse
 * exception shows the retry view instead, and the last two also toast the network error. On
 * failure it toasts the message and shows the retry view.
 */
package com.fenvolio.im.v2.campus.fragment;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.widget.Toast;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.v2.campus.bean.WorkBean;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

/**
 * 作业列表请求回调
 */
class WorkRequestCallback extends RequestCallback {

    final WorkFragment workFragment;
    final Activity activity;

    WorkRequestCallback(WorkFragment workFragment, Activity activity) {
        this.workFragment = workFragment;
        this.activity = activity;
    }


    @Override
    public void onSuccess(String result) {
        // Hidden first, so a later branch can show it again when the reply is unusable.
        workFragment.errorRetryView.setVisibility(View.GONE);
        LoadingProgressHelper.stopLoadingActivity(activity);
        workFragment.listView.stopLoadMore();
        try {
            WorkBean workBean = new Gson().fromJson(result, WorkBean.class);
            if (workBean != null) {
                // When result is above 0 but data is null, nothing is applied and the retry view
                // stays hidden.
                if (workBean.getResult() > 0) {
                    if (workBean.getData() != null) {
                        workFragment.applyClassTypes(workBean.getData().getClassTypeList());
                    }
                } else {
                    // Shows only the retry view, with no toast.
                    workFragment.errorRetryView.setVisibility(View.VISIBLE);
                }
            } else {
                Toast.makeText(activity, R.string.net_error, Toast.LENGTH_SHORT).show();
                workFragment.errorRetryView.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, R.string.net_error, Toast.LENGTH_SHORT).show();
            workFragment.errorRetryView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onProgress(long progress, long total, boolean isUploading) {

    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // Only Resources.NotFoundException is caught; other exceptions still propagate.
        try {
            LoadingProgressHelper.stopLoadingActivity(activity);
            workFragment.listView.stopLoadMore();
            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            workFragment.errorRetryView.setVisibility(View.VISIBLE);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

}
