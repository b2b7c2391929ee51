/*
 * Handles the result of posting a secondary reply under a reply in a OneShowFragment. Either
 * outcome stops the loading indicator on the fragment's root view. On success the face panel is
 * hidden and the new reply is appended to the parent reply's list so the adapter redraws it; on
 * error the message is shown as a toast.
 */
package com.fenvolio.im.v3.classes.page;

import com.fenvolio.im.frame.face.FaceHelper;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;
import com.fenvolio.im.v2.show.ReplyLauncher;

import java.util.ArrayList;

/*package*/class AddSecondaryReplyCallback extends ReplyLauncher.ReplyCallback {

    private final OneShowFragment fragment;
    private final ReplyData data;

    /*package*/AddSecondaryReplyCallback(OneShowFragment fragment, ReplyData data) {
        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void onReplySuccess(SecondaryReplyData reply) {
        LoadingProgressHelper.stopLoading(fragment.rootView);
        FaceHelper.hideFacePanel(fragment.getActivity());
        // A null reply, or one without a jid, is ignored, so the list and adapter stay unchanged.
        if (null != reply && null != reply.getReplyJid()) {
            // The parent reply may arrive without a list, so one is created here so that the add
            // below never hits null.
            if (null == data.getSecondaryReplyList()) {
                data.setSecondaryReplyList(new ArrayList<SecondaryReplyData>());
            }
            data.getSecondaryReplyList().add(reply);
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onReplyError(String errorMsg) {
        LoadingProgressHelper.stopLoading(fragment.rootView);
        ToastUtils2.showShortToast(fragment.getActivity(), errorMsg);
    }

}
