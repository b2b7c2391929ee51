/*
 * Handles the server reply for the friend list by parsing the JSON with Gson. On a result code of
 * 1, it saves the list with the current time in the local JSON store and shows it. Any other code
 * toasts the server's message, while parse errors and HTTP failures both show a generic fetch
 * error. The refresh spinner is stopped first in every outcome.
 */
package com.fenvolio.im.v2.ch.activities;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.database2.JsonRecordStore;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.FriendListBean;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

class FriendListCallback extends RequestCallback {
    FriendListCallback(FriendActivity activity) {
        this.activity = activity;
    }

    final FriendActivity activity;

    @Override
    public void onSuccess(String result) {
        // Stopped before parsing, so even a thrown exception leaves the list out of its refreshing
        // state.
        activity.listView.stopRefresh();
        try {
            Gson gson = new Gson();
            FriendListBean bean = gson.
                    fromJson(result, FriendListBean.class);
            if (bean.getResult() == 1) {
                JsonRecordStore.getInstance(activity.getActivity()).
                        saveFriendList(bean, System.currentTimeMillis());
                activity.showFriends(bean.getData(), true);
            } else {
                ToastUtils2.showShortToast(activity.
                        getActivity(), bean.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(e.toString());
            ToastUtils2.showShortToastResource(activity.
                    getActivity(), R.string.error_get_friend_list);
        }
    }

    @Override
    public void onFailure(HttpException code, String result) {
        activity.listView.stopRefresh();
        ToastUtils2.showShortToastResource(activity.
                getActivity(), R.string.error_get_friend_list);
    }

    /**
     * Progress updates are ignored; only the final success or failure matters here.
     */
    @Override
    public void onProgress(long progress, long total, boolean flag) {
    }
}
