/*
 * Receives the outcome of SelfStudyFragment's request and updates that fragment. On result 1 it
 * removes the status view and passes the data to showData. On a failure, any other result code or
 * an unreadable body, it shows the network error state with a toast. The page container is made
 * visible on every error path so the error view can appear in it.
 */
package com.fenvolio.im.v3.statistics.page;

import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.ParentStudyFormBean;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

/**
 * Handles the self-study request; every outcome stops the loading indicator and redraws the date
 * strip.
 */
class SelfStudyFormCallback extends RequestCallback {
    final SelfStudyFragment owner;

    SelfStudyFormCallback(SelfStudyFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure(HttpException requestError, String msg) {
        // The date adapter may not exist yet, hence the null check before redrawing.
        if (null != owner.dateAdapter) {
            owner.dateAdapter.notifyDataSetChanged();
        }
        ToastUtils2.showShortToast(owner.getActivity(), msg);
        LoadingProgressHelper.stopLoadingActivity(owner.getActivity());
        owner.getPageContainer().setVisibility(View.VISIBLE);
        owner.showNetError();
    }

    @Override
    public void onProgress(long current, long total, boolean done) {
    }

    @Override
    public void onSuccess(String msg) {
        if (null != owner.dateAdapter) {
            owner.dateAdapter.notifyDataSetChanged();
        }
        // Loading is stopped before parsing, so the indicator ends even when parsing throws.
        LoadingProgressHelper.stopLoadingActivity(owner.getActivity());
        try {
            // Malformed JSON throws into the catch below. A null body makes fromJson return null,
            // and the getResult call on that null also lands in the catch.
            ParentStudyFormBean studyFormBean = new Gson().fromJson(msg, ParentStudyFormBean.class);
            // Only result 1 counts as success; any other code shows the network error state with
            // the server message.
            if (studyFormBean.getResult() == 1) {
                owner.removeStatusView();
                owner.showData(studyFormBean.getData());
            } else {
                owner.getPageContainer().setVisibility(View.VISIBLE);
                owner.showNetError();
                ToastUtils2.showShortToast(owner.getActivity(), studyFormBean.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.verbose(e.toString());
            owner.getPageContainer().setVisibility(View.VISIBLE);
            owner.showNetError();
            ToastUtils2.showShortToastResource(owner.getActivity(), R.string.net_error);
        }
    }
}
