/*
 * Handles the study form reply for ChildSelfStudyInfo. On success it clears the overlay and status
 * views, parses the JSON with Gson, and either passes the data on or shows the error view with the
 * server message. On failure it shows the message and the error view.
 */
package com.fenvolio.im.v2.ch.parent;

import android.view.View;

import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.ParentStudyFormBean;
import com.google.gson.Gson;

class SelfStudyFormCallback extends RequestCallback {
    final ChildSelfStudyInfo activity;

    SelfStudyFormCallback(ChildSelfStudyInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        // A reply to a request the screen has since replaced or dropped is ignored.
        if (activity.studyFormCallback != this) {
            return;
        }
        // The adapter is redrawn before parsing, so the strip redraws even when the reply is an
        // error.
        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }
        LoadingProgressHelper.stopLoadingActivity(activity.getActivity());
        // All three status views are hidden first, so only the one chosen below ends up visible.
        activity.errorAgainView.setVisibility(View.GONE);
        activity.allEmptyView.setVisibility(View.GONE);
        activity.itemEmptyView.setVisibility(View.GONE);
        ParentStudyFormBean np = new Gson().fromJson(response, ParentStudyFormBean.class);
        // Only a result of 1 counts as success; any other value shows the retry view and the
        // server's message.
        if (np.getResult() == 1) {
            ChildSelfStudyInfo.deliverStudyForm(activity, np.getData());
        } else {
            activity.errorAgainView.setVisibility(View.VISIBLE);
            ToastUtils2.showShortToast(activity.getActivity(), np.getMsg());
        }
    }

    @Override
    public void onProgress(long position, long limit, boolean finished) {
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException requestError, String msg) {
        // Same check for a stale reply as in onSuccess.
        if (activity.studyFormCallback != this) {
            return;
        }
        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }
        ToastUtils2.showShortToast(activity.getActivity(), msg);
        LoadingProgressHelper.stopLoadingActivity(activity.getActivity());
        activity.errorAgainView.setVisibility(View.VISIBLE);
    }
}
