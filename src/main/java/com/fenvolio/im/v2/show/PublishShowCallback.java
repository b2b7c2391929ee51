/*
 * Handles the server's answer to posting a show. It fills and ends the upload progress, parses the
 * body as a SuperBean and toasts its message. On result 1 it sets the static refresh flags of
 * CampusShowFragment and CampusShowActivity and closes the post screen. Any other result keeps the
 * screen open with what the user entered.
 */
package com.fenvolio.im.v2.show;

import android.widget.Toast;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.SuperBean;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

/**
 * Result callback for posting a show from the push screen.
 */
class PublishShowCallback extends RequestCallback {
    /**
     * The screen that sent the post. It is the toast context and is closed on success.
     */
    final PushShowActivity activity;

    PublishShowCallback(PushShowActivity pushShowActivity) {
        this.activity = pushShowActivity;
    }

    @Override
    public void onProgress(long currentProgress, long total, boolean isUploading) {
    }

    @Override
    public void onSuccess(String reponseBody) {
        // Loading is filled and stopped before parsing, so every outcome below leaves it stopped.
        LoadingProgressHelper.setProgressFull(this.activity.getActivity());
        LoadingProgressHelper.stopLoadingActivity(this.activity.getActivity());
        try {
            // An empty body makes Gson return null, and a malformed body makes it throw. Either
            // way control ends in the catch, which shows net_error.
            SuperBean superBean = new Gson().fromJson(reponseBody, SuperBean.class);
            ToastUtils2.showShortToast(this.activity.getActivity(), superBean.getMsg());
            // On success both list screens are flagged to reload, and this screen closes.
            if (superBean.getResult() == 1) {
                // The flags are static fields, so they stay set after this screen finishes and its
                // callback is gone.
                CampusShowFragment.shouldRefresh = true;
                CampusShowActivity.needRefresh = true;
                this.activity.finish();
                return;
            }
            // A failed result shows the message twice, once through ToastUtils2 above and once
            // here.
            Toast.makeText(this.activity, superBean.getMsg(), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.verbose(e.toString());
            ToastUtils2.showShortToastResource(this.activity.getActivity(), R.string.net_error);
        }
    }

    @Override
    public void onFailure(HttpException requestError, String exceptionMsg) {
        LoadingProgressHelper.stopLoadingActivity(this.activity.getActivity());
        // The HTTP failure path stops loading without filling the progress first. It toasts the
        // library's message with getSelf as context.
        ToastUtils2.showShortToast(this.activity.getSelf(), exceptionMsg);
    }
}
