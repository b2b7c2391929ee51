/*
 * Asks whether school rules block this chat and records the answer on SuperChatFragment in two
 * flags: isBlockedBySchool holds the outcome and friendVerified marks that an answer arrived. A
 * limit status of 1 blocks and shows a hint toast, and any other status unblocks. A failed request
 * only shows a network error toast and leaves both flags as they were.
 */
package com.fenvolio.im.v3.fragment;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.CheckIMLimitBean;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

class ChatLimitCallback extends RequestCallback {
    final SuperChatFragment fragment;
    ChatLimitCallback(SuperChatFragment chatFragment) {
        this.fragment = chatFragment;
    }

    /**
     * Progress is not tracked for this check.
     */
    @Override
    public void onProgress(long transferred, long total, boolean done) {
    }

    @Override
    public void onSuccess(String json) {
        CheckIMLimitBean limitBean = new Gson().fromJson(json, CheckIMLimitBean.class);
        // A null bean or null data leaves friendVerified unset, so the check counts as not done.
        if (limitBean != null && limitBean.getData() != null) {
            // Example: a limitStatus of 0 or of 2 both count as not blocked, because only 1 is
            // tested.
            if (limitBean.getData().getLimitStatus() == 1) {
                fragment.isBlockedBySchool = true;
                ToastUtils2.showShortToastResource(fragment.getContext(), R.string.hint_message_blocked_by_school);
            } else {
                fragment.isBlockedBySchool = false;
            }
            fragment.friendVerified = true;
        }
    }

    @Override
    public void onFailure(HttpException error, String message) {
        ToastUtils2.showShortToastResource(fragment.getContext(), R.string.net_error);
    }
}
