/*
 * Result callback for a reply deletion started by DeleteReplyDialogListener. Both outcomes stop
 * the loader on the owner fragment's rootView. Success removes the owner's reply from the
 * adapter's list and refreshes it. Error shows the message as a toast.
 */
package com.fenvolio.im.v3.classes.page;

import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;
import com.fenvolio.im.v2.show.ReplyLauncher;

class DeleteReplyCallback extends ReplyLauncher.ReplyCallback {
    final DeleteReplyDialogListener owner;

    DeleteReplyCallback(DeleteReplyDialogListener owner) {
        this.owner = owner;
    }

    @Override
    public void onReplySuccess(SecondaryReplyData secondaryReplyData) {
        LoadingProgressHelper.stopLoading(owner.fragment.rootView);
        // The reply is removed as an object rather than by index, so it is still found if rows
        // shifted while the request ran.
        owner.fragment.adapter.getReplies().remove(owner.reply);
        owner.fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onReplyError(String msg) {
        LoadingProgressHelper.stopLoading(owner.fragment.rootView);
        ToastUtils2.showShortToast(owner.fragment.getActivity(), msg);
    }
}
