/*
 * Handles the server reply to an add-friend request made from an AddFriendClickListener. On result
 * code 1 it sets static refresh flags read by FriendFragment and UserClassActivity and reloads the
 * profile shown on the current screen. Other result codes show the server's message, and any parse
 * failure or thrown exception shows a network error.
 */
package com.fenvolio.im.v2.ch.activities;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.SuperBean;
import com.fenvolio.im.v2.fragment.FriendFragment;
import com.fenvolio.im.v2.task.UserClassActivity;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

/**
 * After a friend is added, this marks the friend and class screens for reload and reloads the
 * profile.
 */
class FriendAddCallback extends RequestCallback {
    /**
     * Every UI call is reached through host.parent.activity, so that chain must stay non-null for
     * as long as the request is pending.
     */
    final AddFriendClickListener host;

    FriendAddCallback(AddFriendClickListener addFriendClickListener) {
        this.host = addFriendClickListener;
    }

    @Override
    public void onSuccess(String result) {
        // Stopped first, so the loading indicator closes whether the reply parses or not.
        LoadingProgressHelper.stopLoadingActivity(host.parent.activity.getActivity());
        try {
            SuperBean userBean = new Gson().fromJson(result, SuperBean.class);
            if (userBean.getResult() == 1) {
                // These flags are static, so they stay set until those screens read and reset
                // them, even if no instance exists yet.
                FriendFragment.needsRefresh = true;
                UserClassActivity.pendingRefresh = true;
                host.parent.activity.loadPersonalInfo();
            } else {
                ToastUtils2.showShortToast(host.parent.activity.getActivity(), userBean.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.verbose(e.toString());
            ToastUtils2.showShortToastResource(host.parent.activity.getActivity(), R.string.net_error);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LoadingProgressHelper.stopLoadingActivity(host.parent.activity.getActivity());
        ToastUtils2.showShortToast(host.parent.activity.getActivity(), msg);
    }

    @Override
    public void onProgress(long progress, long total, boolean isUploading) {

    }
}
