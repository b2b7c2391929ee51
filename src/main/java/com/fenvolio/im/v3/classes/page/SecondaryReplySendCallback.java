/*
 * Receives the result of sending a secondary reply from OneShowFragment. Both outcomes stop the
 * loading indicator on the fragment's root view. On success, it hides the face panel and appends
 * non-null data to the reply's secondary reply list, which is created when absent, then refreshes
 * the fragment's adapter. On error, it shows the error text as a short toast.
 */
package com.fenvolio.im.v3.classes.page;

import com.fenvolio.im.frame.face.FaceHelper;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;
import com.fenvolio.im.v2.show.ReplyLauncher;

import java.util.ArrayList;

class SecondaryReplySendCallback extends ReplyLauncher.ReplyCallback {
    final OneShowFragment fragment;
    final ReplyData reply;

    SecondaryReplySendCallback(OneShowFragment fragment, ReplyData reply) {
        this.fragment = fragment;
        this.reply = reply;
    }

    @Override
    public void onReplySuccess(SecondaryReplyData secondaryData) {
        Logger.debug("secondaryReplyData " + secondaryData);
        LoadingProgressHelper.stopLoading(fragment.rootView);
        FaceHelper.hideFacePanel(fragment.getActivity());
        if (secondaryData != null) {
            // A missing list is created first so that the first secondary reply can be appended
            // like any other.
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
