/*
 * Send handler of the face input panel for replying to a reply on the class show page. It posts
 * the text as a secondary reply and lets PostSecondaryReplyCallback finish the job.
 */
package com.fenvolio.im.v3.classes.page;

import com.fenvolio.im.frame.face.FaceHelper;
import com.fenvolio.im.frame.media.ClickThrottle;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;
import com.fenvolio.im.v2.show.ReplyLauncher;

/**
 * 回复
 */

class PostReplyCallback extends FaceHelper.SendCallback {
    final ClassShowFragment fragment;
    final ReplyData reply;

    PostReplyCallback(ClassShowFragment fragment, ReplyData reply) {
        this.fragment = fragment;
        this.reply = reply;
    }

    @Override
    public void onSend(String text) {
        // A send that ClickThrottle.isRapidClick(5000) flags as rapid is dropped, and so is null
        // text; both checks run before loading starts.
        if (ClickThrottle.isRapidClick(5000)) {
            return;
        }

        if (text == null) {
            return;
        }

        LoadingProgressHelper.startLoading(fragment.rootView, fragment.getActivity());
        ReplyLauncher.sendSecondaryReplyText(fragment.getActivity(), reply.getReplyId(),
                1, text, new PostSecondaryReplyCallback(this));
    }
}
