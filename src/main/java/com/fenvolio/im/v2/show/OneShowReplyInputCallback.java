/*
 * Send callback for reply input on the single-show page. A null text is dropped. Otherwise it
 * starts the loading indicator and sends the text to the captured reply's id. It uses
 * sendSecondaryReplyText when the activity's isCc flag is set and sendPrimaryReplyText otherwise,
 * each with its own result callback wrapping this object.
 */
package com.fenvolio.im.v2.show;

import com.fenvolio.im.frame.face.FaceHelper;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;

/**
 * 回复输入回调：根据 isCc 选择发送二次回复的方式
 */
class OneShowReplyInputCallback extends FaceHelper.SendCallback {
    final OneShowActivity activity;
    final ReplyData data;

    OneShowReplyInputCallback(OneShowActivity activity, ReplyData data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onSend(String str) {
        if (str == null) {
            return;
        }
        LoadingProgressHelper.startLoadingActivity(activity.getActivity());

        if (activity.isCc) {
            ReplyLauncher.sendSecondaryReplyText(activity.getActivity(), data.getReplyId(), 1, str, new OneShowSecondaryTextCallback(this));
        } else {
            ReplyLauncher.sendPrimaryReplyText(activity.getActivity(), data.getReplyId(), 1, str, new OneShowPrimaryTextCallback(this));
        }
    }
}
