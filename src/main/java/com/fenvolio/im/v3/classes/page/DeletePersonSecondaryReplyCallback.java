/*
 * Handles the result of deleting a whole reply on the person show page, using the fragment and the
 * reply from the ConfirmDeletePersonReplyListener that sent it.
 */
package com.fenvolio.im.v3.classes.page;

import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;
import com.fenvolio.im.v2.show.ReplyLauncher;

class DeletePersonSecondaryReplyCallback extends ReplyLauncher.ReplyCallback {
    final ConfirmDeletePersonReplyListener outer;
    DeletePersonSecondaryReplyCallback(ConfirmDeletePersonReplyListener outer) {
        this.outer = outer;
    }

    @Override
    public void onReplySuccess(SecondaryReplyData secondaryReplyData) {
        LoadingProgressHelper.stopLoading(outer.fragment.rootView);
        // The reply object itself is removed from the adapter's backing list. The error path only
        // stops the loading view and toasts the message.
        outer.fragment.adapter.getReplies().remove(outer.reply);
        outer.fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onReplyError(String msg) {
        LoadingProgressHelper.stopLoading(outer.fragment.rootView);
        ToastUtils2.showShortToast(outer.fragment.getActivity(), msg);
    }
}
