/*
 * Completes the isCc branch of OneShowDeleteClickListener's delete. On success it stops the
 * loading screen, removes the listener's reply from the adapter's list, and either finishes the
 * activity when the list is now empty or redraws the adapter. On error it stops loading and toasts
 * the message.
 */
package com.fenvolio.im.v2.show;

import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;

class OneShowReplyDeleteCallback extends ReplyLauncher.ReplyCallback {

    OneShowReplyDeleteCallback(OneShowDeleteClickListener clickHandler) {
        this.clickHandler = clickHandler;
    }

    final OneShowDeleteClickListener clickHandler;

    @Override
    public void onReplySuccess(SecondaryReplyData result) {
        LoadingProgressHelper.stopLoadingActivity(clickHandler.activity.getActivity());
        // Removal uses the reply object the click listener stored, not the result passed in.
        clickHandler.activity.adapter.getReplies().remove(clickHandler.reply);
        // Removing the last reply leaves size 0, which closes the screen instead of redrawing an
        // empty list.
        if (clickHandler.activity.adapter.getReplies().size() == 0) {
            clickHandler.activity.finish();
        } else {
            clickHandler.activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onReplyError(String error) {
        LoadingProgressHelper.stopLoadingActivity(clickHandler.activity.getActivity());
        ToastUtils2.showShortToast(clickHandler.activity.getActivity(), error);
    }
}
