/*
 * Finishes a secondary reply sent by ReplyInputCallback, using that callback's fragment and parent
 * reply. On success it stops loading, hides the face panel and appends the returned reply to the
 * parent's list before refreshing the adapter. On error it stops loading and shows the error
 * message.
 */
package com.fenvolio.im.v2.show;

import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.face.FaceHelper;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;

import java.util.ArrayList;

class SecondaryReplyCallback extends ReplyLauncher.ReplyCallback {

    ReplyInputCallback inputCallback;

    SecondaryReplyCallback(ReplyInputCallback inputCallback){
        super();
        this.inputCallback = inputCallback;
    }

    @Override
    public void onReplySuccess(SecondaryReplyData secondaryReplyData) {
        Logger.warn("secondaryReplyData "+secondaryReplyData);
        // This stops the loading that ReplyInputCallback started on the same content view.
        LoadingProgressHelper.stopLoading(inputCallback.fragment.contentView);
        FaceHelper.hideFacePanel(inputCallback.fragment.getActivity());
        // A null result still stops loading and hides the panel, but leaves the list unchanged.
        if(secondaryReplyData!=null){
            // The list is created on demand, so the first secondary reply on a post has a list to
            // join.
            if(inputCallback.reply.getSecondaryReplyList()==null){
                inputCallback.reply.setSecondaryReplyList(new ArrayList<SecondaryReplyData>());
            }
            inputCallback.reply.getSecondaryReplyList().add(secondaryReplyData);
            inputCallback.fragment.replyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onReplyError(String errorMsg) {
        LoadingProgressHelper.stopLoading(inputCallback.fragment.contentView);
        ToastUtils2.showShortToast(inputCallback.fragment.getActivity(), errorMsg);
    }
}
