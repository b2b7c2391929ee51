/*
 * Completes the delete sent by PagerDeleteClickListener. Both outcomes remove the loading view
 * from the fragment's content view. Success removes the stored reply from the reply adapter's list
 * and redraws it; error shows the message in a toast.
 */
package com.fenvolio.im.v2.show;

import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;

class PagerDeleteCallback extends ReplyLauncher.ReplyCallback {

    PagerDeleteCallback(PagerDeleteClickListener clickHandler) {
        this.clickHandler = clickHandler;
    }

    final PagerDeleteClickListener clickHandler;

    @Override
    public void onReplySuccess(SecondaryReplyData result) {
        LoadingProgressHelper.stopLoading(clickHandler.fragment.contentView);
        // Removal uses the reply stored by the click listener. An emptied list closes nothing
        // here; the adapter just redraws with no replies.
        clickHandler.fragment.replyAdapter.getReplies().remove(clickHandler.reply);
        clickHandler.fragment.replyAdapter.notifyDataSetChanged();
    }

    @Override
    public void onReplyError(String error) {
        LoadingProgressHelper.stopLoading(clickHandler.fragment.contentView);
        ToastUtils2.showShortToast(clickHandler.fragment.getActivity(), error);
    }
}
