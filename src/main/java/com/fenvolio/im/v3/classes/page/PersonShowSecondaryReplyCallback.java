/*
 * Completes the send started by PersonReplySendCallback. Both outcomes stop the loading overlay on
 * the fragment's root view. Success also hides the face panel, adds the returned reply to the
 * show's own list and tells the adapter to redraw.
 */
package com.fenvolio.im.v3.classes.page;

import com.fenvolio.im.frame.face.FaceHelper;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;
import com.fenvolio.im.v2.show.ReplyLauncher;

import java.util.ArrayList;

/**
 * Appends a sent secondary reply to its show on the person page; errors are shown as a toast.
 */
class PersonShowSecondaryReplyCallback extends ReplyLauncher.ReplyCallback {
    final PersonShowFragment fragment;
    final ReplyData reply;

    PersonShowSecondaryReplyCallback(PersonShowFragment fragment, ReplyData reply) {
        this.fragment = fragment;
        this.reply = reply;
    }

    @Override
    public void onReplySuccess(SecondaryReplyData secondaryData) {
        LoadingProgressHelper.stopLoading(fragment.rootView);
        FaceHelper.hideFacePanel(fragment.getActivity());
        // A null result still closes the overlay and the panel but changes no data.
        if (secondaryData != null) {
            // The list is created on first use, so a show whose list is null gets the new reply as
            // its first entry.
            if (reply.getSecondaryReplyList() == null) {
                reply.setSecondaryReplyList(new ArrayList<SecondaryReplyData>());
            }
            reply.getSecondaryReplyList().add(secondaryData);
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onReplyError(String error) {
        LoadingProgressHelper.stopLoading(fragment.rootView);
        ToastUtils2.showShortToast(fragment.getActivity(), error);
    }
}
