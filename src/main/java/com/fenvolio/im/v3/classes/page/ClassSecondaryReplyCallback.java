/*
 * Completion callback for a secondary reply sent on a ClassShowFragment reply. Both outcomes first
 * stop the loading indicator on the fragment's rootView. Success also hides the face panel,
 * appends the returned item to the reply's nested list and refreshes the adapter. Error shows the
 * message as a toast.
 */
package com.fenvolio.im.v3.classes.page;

import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.face.FaceHelper;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;
import com.fenvolio.im.v2.show.ReplyLauncher;

import java.util.ArrayList;

class ClassSecondaryReplyCallback extends ReplyLauncher.ReplyCallback {
    final ClassShowFragment fragment;
    final ReplyData reply;

    ClassSecondaryReplyCallback(ClassShowFragment fragment, ReplyData reply) {
        this.fragment = fragment;
        this.reply = reply;
    }

    @Override
    public void onReplySuccess(SecondaryReplyData secondaryReplyData) {
        LoadingProgressHelper.stopLoading(fragment.rootView);
        FaceHelper.hideFacePanel(fragment.getActivity());
        // A result without a reply jid still stops the loader, but the list stays unchanged.
        if (secondaryReplyData != null && secondaryReplyData.getReplyJid() != null) {
            if (reply.getSecondaryReplyList() == null) {
                // The nested list is created lazily so that the first secondary reply on a reply
                // has a list to go into.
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
