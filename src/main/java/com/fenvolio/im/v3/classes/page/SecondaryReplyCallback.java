package com.fenvolio.im.v3.classes.page;

import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.face.FaceHelper;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;
import com.fenvolio.im.v2.show.ReplyLauncher;

import java.util.ArrayList;

/**
 * Result handler for the text sent by ReplySendCallback. It logs the result and stops the loader
 * on the owner fragment. On success it hides the face panel, appends the new secondary reply to
 * the owner's reply and refreshes the adapter. On error it shows the message as a toast.
 */
class SecondaryReplyCallback extends ReplyLauncher.ReplyCallback {
    final ReplySendCallback owner;

    SecondaryReplyCallback(ReplySendCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onReplySuccess(SecondaryReplyData secondaryReplyData) {
        Logger.warn("secondaryReplyData " + secondaryReplyData);
        LoadingProgressHelper.stopLoading(owner.fragment.rootView);
        FaceHelper.hideFacePanel(owner.fragment.getActivity());
        // Unlike ClassSecondaryReplyCallback, this needs only a non-null result, not a reply jid,
        // before adding it.
        if (secondaryReplyData != null) {
            // The nested list is created on first use so that the first secondary reply has a list
            // to go into.
            if (owner.reply.getSecondaryReplyList() == null) {
                owner.reply.setSecondaryReplyList(new ArrayList<SecondaryReplyData>());
            }
            owner.reply.getSecondaryReplyList().add(secondaryReplyData);
            owner.fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onReplyError(String msg) {
        LoadingProgressHelper.stopLoading(owner.fragment.rootView);
        ToastUtils2.showShortToast(owner.fragment.getActivity(), msg);
    }
}
