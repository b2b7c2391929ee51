/*
 * Handles the result of a secondary reply sent in CC mode. A returned reply is appended to
 * outer.data's secondary list and the activity's adapter redraws, which matches
 * OneShowPrimaryTextCallback.
 */
package com.fenvolio.im.v2.show;

import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.face.FaceHelper;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;

import java.util.ArrayList;

/**
 * CC 模式下发送二次回复的回调：成功后将新回复加入列表
 */
class OneShowSecondaryTextCallback extends ReplyLauncher.ReplyCallback {
    /**
     * Source of both the reply data being answered and the activity whose adapter and context are
     * used.
     */
    final OneShowReplyInputCallback outer;

    OneShowSecondaryTextCallback(OneShowReplyInputCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onReplySuccess(SecondaryReplyData data) {
        // Loading and the face panel are closed on success whether or not data is null.
        LoadingProgressHelper.stopLoadingActivity(outer.activity.getActivity());
        FaceHelper.hideFacePanel(outer.activity.getActivity());
        if (data != null) {
            // Creates the secondary list lazily before the new reply is appended.
            if (outer.data.getSecondaryReplyList() == null) {
                outer.data.setSecondaryReplyList(new ArrayList<SecondaryReplyData>());
            }
            outer.data.getSecondaryReplyList().add(data);
            // The new reply went into the backing list directly and not through the adapter, so a
            // full redraw is needed to show it.
            outer.activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onReplyError(String error) {
        // On error nothing is added. The message is toasted.
        LoadingProgressHelper.stopLoadingActivity(outer.activity.getActivity());
        // The error text from the reply launcher goes to the toast helper unchanged, with no check
        // for null or empty.
        ToastUtils2.showShortToast(outer.activity.getActivity(), error);
    }
}
