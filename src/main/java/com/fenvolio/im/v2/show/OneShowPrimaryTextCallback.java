/*
 * Reply callback that adds a newly sent secondary reply to the reply data held by
 * OneShowReplyInputCallback and redraws the activity's list. It shares outer.data and
 * outer.activity.adapter with OneShowSecondaryTextCallback, which handles success and error the
 * same way.
 */
package com.fenvolio.im.v2.show;

import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.face.FaceHelper;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;

import java.util.ArrayList;

/**
 * 非 CC 模式下发送二次回复的回调：成功后将新回复加入列表（与 OneShowSecondaryTextCallback 相同处理）
 */
class OneShowPrimaryTextCallback extends ReplyLauncher.ReplyCallback {
    /**
     * Gives access to the reply data being answered and to the activity whose list and context are
     * used.
     */
    final OneShowReplyInputCallback outer;

    OneShowPrimaryTextCallback(OneShowReplyInputCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onReplySuccess(SecondaryReplyData data) {
        // Loading is stopped and the face panel is closed before the null check, so both happen
        // even when the reply comes back null.
        LoadingProgressHelper.stopLoadingActivity(outer.activity.getActivity());
        FaceHelper.hideFacePanel(outer.activity.getActivity());
        // A null reply leaves the list unchanged and does no refresh.
        if (data != null) {
            // Same lazy creation of the list as in OneShowSecondaryTextCallback.
            if (outer.data.getSecondaryReplyList() == null) {
                outer.data.setSecondaryReplyList(new ArrayList<SecondaryReplyData>());
            }
            outer.data.getSecondaryReplyList().add(data);
            // The reply list was changed in place through outer.data, so the adapter has to be
            // told to redraw.
            outer.activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onReplyError(String error) {
        // Stops loading and toasts the error.
        LoadingProgressHelper.stopLoadingActivity(outer.activity.getActivity());
        ToastUtils2.showShortToast(outer.activity.getActivity(), error);
    }
}
