/*
 * Handles the result of adding a secondary reply under a reply on the person show page. Both
 * outcomes stop the loading view. On success the face panel is hidden, the new entry is appended
 * to the parent reply and the list is redrawn.
 */
package com.fenvolio.im.v3.classes.page;

import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.face.FaceHelper;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;
import com.fenvolio.im.v2.show.ReplyLauncher;

import java.util.ArrayList;

//加回复的回调
class AddPersonSecondaryReplyCallback extends ReplyLauncher.ReplyCallback {
    final PersonShowFragment fragment;
    final ReplyData reply;

    AddPersonSecondaryReplyCallback(PersonShowFragment fragment, ReplyData reply) {
        this.fragment = fragment;
        this.reply = reply;
    }

    @Override
    public void onReplySuccess(SecondaryReplyData secondaryReplyData) {
        LoadingProgressHelper.stopLoading(fragment.rootView);
        FaceHelper.hideFacePanel(fragment.getActivity());
        // A response that is null or has no reply jid counts as nothing added, so only the loading
        // view and the face panel are closed.
        if ((secondaryReplyData != null)
                && (secondaryReplyData.getReplyJid() != null)) {
            // The list is created on demand so that the first secondary reply under a reply can be
            // appended.
            if (null == reply.getSecondaryReplyList()) {

                reply.setSecondaryReplyList(new ArrayList<SecondaryReplyData>());
            }

            reply.getSecondaryReplyList().add(secondaryReplyData);
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onReplyError(String msg) {
        LoadingProgressHelper.stopLoading(fragment.rootView);
        ToastUtils2.showShortToast(fragment.getActivity(), msg);
    }
}
