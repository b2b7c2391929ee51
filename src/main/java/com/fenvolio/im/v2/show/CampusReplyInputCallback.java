/*
 * Send callback that posts typed text as a secondary reply to the captured ReplyData. After the
 * 5000 ms throttle and a null check, it starts the loading indicator. It then calls
 * ReplyLauncher.sendSecondaryReplyText with the reply id and a CampusSecondaryAddCallback that
 * wraps this object, so the result handler reaches the same activity and ReplyData.
 */
package com.fenvolio.im.v2.show;

import com.fenvolio.im.frame.face.FaceHelper;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.media.ClickThrottle;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;

/**
 * CampusReplyInputCallback - 校园秀回复输入回调
 *
 * onSend 的处理流程：
 * 1. 点击节流：5000ms 内的重复发送被忽略。
 * 2. 内容为 null 时忽略。
 * 3. 启动 loading。
 * 4. 调用 ReplyLauncher.sendSecondaryReplyText 发送二次回复，
 *    结果由 CampusSecondaryAddCallback 处理。
 */
class CampusReplyInputCallback extends FaceHelper.SendCallback {
    final CampusShowActivity activity;
    final ReplyData data;

    CampusReplyInputCallback(CampusShowActivity activity, ReplyData data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onSend(String content) {
        if (ClickThrottle.isRapidClick(5000)) {
            return;
        }
        if (content == null) {
            return;
        }
        LoadingProgressHelper.startLoadingActivity(activity.getActivity());
        ReplyLauncher.sendSecondaryReplyText(activity.getActivity(), data.getReplyId(), 1, content, new CampusSecondaryAddCallback(this));
    }
}
