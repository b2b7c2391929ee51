/*
 * Finishes posting a secondary reply typed on the class show page, reading the fragment and the
 * parent reply through the PostReplyCallback that sent it.
 */
package com.fenvolio.im.v3.classes.page;

import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.face.FaceHelper;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;
import com.fenvolio.im.v2.show.ReplyLauncher;

import java.util.ArrayList;

class PostSecondaryReplyCallback extends ReplyLauncher.ReplyCallback {
    final PostReplyCallback outer;
    PostSecondaryReplyCallback(PostReplyCallback outer) {
        this.outer = outer;
    }
    @Override
    public void onReplySuccess(SecondaryReplyData secondaryReplyData) {
        Logger.debug("secondaryReplyData " + secondaryReplyData);
        LoadingProgressHelper.stopLoading(outer.fragment.rootView);

        // On success the face panel is hidden even when no data came back; onReplyError does not
        // hide it and only stops loading and toasts the message.
        FaceHelper.hideFacePanel(outer.fragment.getActivity());
        if (secondaryReplyData != null) {
            // A null list is replaced by a new one so that the first reply under a parent can be
            // added. Unlike the person page callback, no reply jid is required.
            if (null == outer.reply.getSecondaryReplyList()) {
                outer.reply.setSecondaryReplyList(new ArrayList<SecondaryReplyData>());
            }

            outer.reply.getSecondaryReplyList().add(secondaryReplyData);
            outer.fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onReplyError(String msg) {
        LoadingProgressHelper.stopLoading(outer.fragment.rootView);
        ToastUtils2.showShortToast(outer.fragment.getActivity(), msg);
    }
}
