/*
 * Parses the IM-limit check response into the activity's flags. A limitStatus of 1 sets
 * isFriendChat and shows a toast. ChatActivity.isSessionReady then reads that flag and refuses to
 * send.
 */
package com.fenvolio.im.frame.chat;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.CheckIMLimitBean;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

class CheckLimitCallback extends RequestCallback {
    final SuperChatActivity activity;

    CheckLimitCallback(SuperChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseString) {
        CheckIMLimitBean bean = new Gson().fromJson(responseString, CheckIMLimitBean.class);
        // A null bean or a missing data section leaves both flags unchanged.
        if (bean != null && bean.getData() != null) {
            if (bean.getData().getLimitStatus() == 1) {
                activity.isFriendChat = true;
                ToastUtils2.showShortToastResource(activity, R.string.hint_message_blocked_by_school);
            } else {
                activity.isFriendChat = false;
            }
            // Set to true whenever data is present, whatever the limit status.
            activity.isGroupChat = true;

        }
    }

    @Override
    public void onProgress(long total, long current, boolean done) {

    }

    @Override
    public void onFailure(HttpException error, String msg) {
        // On network failure only a toast is shown, and the flags keep their previous values.
        ToastUtils2.showShortToastResource(activity, R.string.net_error);
    }
}
