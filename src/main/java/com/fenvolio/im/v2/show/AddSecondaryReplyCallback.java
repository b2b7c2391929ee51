/*
 * Handles the server answer to posting a secondary reply. Both outcomes stop the activity's
 * loading indicator. A success appends the returned reply to the parent reply's secondary list and
 * redraws the adapter, and an error shows the server message.
 */
package com.fenvolio.im.v2.show;

import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.face.FaceHelper;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;

import java.util.ArrayList;

class AddSecondaryReplyCallback extends ReplyLauncher.ReplyCallback {
    final CampusSecondaryReplyInputCallback parent;

    AddSecondaryReplyCallback(CampusSecondaryReplyInputCallback campusSecondaryReplyInputCallback) {
        this.parent = campusSecondaryReplyInputCallback;
    }

    @Override
    public void onReplySuccess(SecondaryReplyData data) {
        LoadingProgressHelper.stopLoadingActivity(this.parent.activity.getActivity());
        FaceHelper.hideFacePanel(this.parent.activity.getActivity());
        // A response without data or without a reply jid is dropped, though the face panel and
        // loader above are still closed.
        if (data != null && data.getReplyJid() != null) {
            // The list is created lazily, so the first secondary reply on a reply has a list to go
            // into.
            if (this.parent.replyData.getSecondaryReplyList() == null) {
                this.parent.replyData.setSecondaryReplyList(new ArrayList<>());
            }
            this.parent.replyData.getSecondaryReplyList().add(data);
            this.parent.activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onReplyError(String msg) {
        LoadingProgressHelper.stopLoadingActivity(this.parent.activity.getActivity());
        ToastUtils2.showShortToast(this.parent.activity.getActivity(), msg);
    }
}
