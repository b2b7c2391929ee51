/*
 * Finishes posting a secondary reply to a class show. On success it stops the loading overlay,
 * hides the face panel, appends the returned reply to its parent's list and refreshes the
 * fragment's adapter. On error it stops loading and shows the message as a toast. It reads
 * ClassShowFragment's rootView and adapter directly and changes the parent ReplyData in place.
 */
package com.fenvolio.im.v3.classes.page;

import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.face.FaceHelper;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;
import com.fenvolio.im.v2.show.ReplyLauncher;

import java.util.ArrayList;

//子回复的回调
class ClassCommentReplyCallback extends ReplyLauncher.ReplyCallback {
    /**
     * Adds a newly posted secondary reply under its parent reply in the class show.
     */
    final ClassShowFragment fragment;
    /**
     * The parent reply is changed in place, so notifyDataSetChanged shows the new entry only if
     * the adapter holds this same object.
     */
    final ReplyData reply;
    ClassCommentReplyCallback(ClassShowFragment fragment, ReplyData reply) {
        this.fragment = fragment;
        this.reply = reply;
    }

    @Override
    public void onReplySuccess(SecondaryReplyData secondaryReplyData) {
        Logger.debug("secondaryReplyData " + secondaryReplyData);
        LoadingProgressHelper.stopLoading(fragment.rootView);

        // The face panel is hidden whether or not data came back.
        FaceHelper.hideFacePanel(fragment.getActivity());
        // A null result adds nothing, but the loading overlay has already been stopped.
        if (secondaryReplyData != null) {
            // Replies with no secondary list yet get an empty one created before the append.
            if (null == reply.getSecondaryReplyList()) {
                reply.setSecondaryReplyList(new ArrayList<SecondaryReplyData>());
            }

            reply.getSecondaryReplyList().add(secondaryReplyData);
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onReplyError(String msg) {
        // Both outcomes stop the loading overlay, but only success hides the face panel, so after
        // an error the panel stays as it was.
        LoadingProgressHelper.stopLoading(fragment.rootView);
        ToastUtils2.showShortToast(fragment.getActivity(), msg);
    }
}
