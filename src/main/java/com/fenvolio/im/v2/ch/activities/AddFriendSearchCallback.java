/*
 * Handles the server reply to an add-friend user search. On success it parses the JSON into a
 * UserListBean and, when the result code is 1, switches the screen from history to the result list
 * and hands over the users. Any other result code shows the server's message, and any failure
 * shows a generic network error.
 */
package com.fenvolio.im.v2.ch.activities;

import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.UserListBean;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

class AddFriendSearchCallback extends RequestCallback {
    final AddFriendActivity activity;

    AddFriendSearchCallback(AddFriendActivity addFriendActivity) {
        this.activity = addFriendActivity;
    }

    @Override
    public void onSuccess(String result) {
        // The loading indicator is stopped before parsing, so it closes on every path, including
        // the error paths below.
        LoadingProgressHelper.stopLoadingActivity(activity.getActivity());
        try {
            UserListBean userBean = new Gson().fromJson(result, UserListBean.class);
            // Only a result code of exactly 1 counts as success; for example, 0 or 2 shows the
            // server message and leaves the views unchanged.
            if (userBean.getResult() == 1) {
                activity.historyList.setVisibility(View.GONE);
                activity.searchList.setVisibility(View.VISIBLE);
                activity.emptyView.setVisibility(View.GONE);
                activity.showSearchResults(userBean.getData().getUserList());
            } else {
                ToastUtils2.showShortToast(activity.getActivity(), userBean.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.verbose(e.toString());
            ToastUtils2.showShortToastResource(activity.getActivity(), R.string.net_error);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        LoadingProgressHelper.stopLoadingActivity(activity.getActivity());
        ToastUtils2.showShortToast(activity.getActivity(), msg);
    }

    @Override
    public void onProgress(long progress, long total, boolean isUploading) {

    }
}
