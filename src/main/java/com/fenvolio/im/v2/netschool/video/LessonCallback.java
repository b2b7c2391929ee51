/*
 * Handles the server reply to clearing the collection, which RetryListener sends after the user
 * confirms. Any reply first stops the loading indicator. A network failure shows the error text. A
 * parsed result below 1 shows the server message. Any other result resets paging and reloads the
 * collection list from the first page.
 */
package com.fenvolio.im.v2.netschool.video;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.SuperBean;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

class LessonCallback extends RequestCallback {

    final RetryListener listener;

    LessonCallback(RetryListener retryListener) {
        this.listener = retryListener;
    }

    @Override
    public void onFailure(HttpException requestError, String str) {
        // The activity is reached through RetryListener and its CollectClearClickListener, so this
        // callback keeps both alive until the request ends.
        LoadingProgressHelper.stopLoadingActivity(this.listener.callback.activity.getActivity());
        ToastUtils2.showShortToast(this.listener.callback.activity.getActivity(), str);
    }

    @Override
    public void onProgress(long j, long j2, boolean z) {
    }

    @Override
    public void onSuccess(String str) {
        LoadingProgressHelper.stopLoadingActivity(this.listener.callback.activity.getActivity());
        try {
            SuperBean superBean = new Gson().fromJson(str, SuperBean.class);
            if (superBean.getResult() < 1) {
                ToastUtils2.showShortToast(this.listener.callback.activity.getActivity(), superBean.getMsg());
                return;
            }
            // The indicator is started again because loadCollects runs a new request whose
            // callback must stop it.
            LoadingProgressHelper.startLoadingActivity(this.listener.callback.activity.getActivity());
            // Resetting pageNo makes the reload start at the first page instead of appending to a
            // list that was just cleared.
            this.listener.callback.activity.pageNo = 0;
            this.listener.callback.activity.loadCollects();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils2.showShortToastResource(this.listener.callback.activity.getActivity(), R.string.net_error);
        }
    }
}
