/*
 * Completion listener for deleting a reply. Both outcomes stop the loading indicator. Success
 * removes the reply at the stored position from the adapter and refreshes the list, and failure
 * toasts the given message.
 */
package com.fenvolio.im.v2.task;

import com.fenvolio.im.device.TaskLauncher;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;

class DeleteReplyCallback extends TaskLauncher.Listener {
    final ReplyDeleteClickListener owner;

    DeleteReplyCallback(ReplyDeleteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        LoadingProgressHelper.stopLoadingActivity(owner.longClickListener.activity.getHostActivity());
        owner.longClickListener.activity.adapter.getReplies().remove(owner.position);
        owner.longClickListener.activity.adapter.notifyDataSetChanged();
        // Keeps the list near the removed row: position 3 selects row 2, and position 0 stays at 0
        // rather than -1.
        owner.longClickListener.activity.replyList.setSelection(owner.position > 0
                ? owner.position - 1
                : 0);
    }

    @Override
    public void onFailure(String msg) {
        LoadingProgressHelper.stopLoadingActivity(owner.longClickListener.activity.getHostActivity());
        ToastUtils2.showShortToast(owner.longClickListener.activity.getHostActivity(), msg);
    }
}
