package com.fenvolio.im.v2.task;

import com.fenvolio.im.device.TaskLauncher;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;

/**
 * On a successful delete it removes the row locally and scrolls to the row before it.
 */
class DeleteReplyCallback extends TaskLauncher.Listener {
    final ReplyDeleteClickListener owner;

    DeleteReplyCallback(ReplyDeleteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        LoadingProgressHelper.stopLoadingActivity(owner.thiz$1.activity.getHostActivity());
        // Removes by index, so owner.position must still match the adapter data when the call
        // returns.
        owner.thiz$1.activity.adapter.getReplies().remove(owner.position);
        owner.thiz$1.activity.adapter.notifyDataSetChanged();
        owner.thiz$1.activity.replyList.setSelection(owner.position > 0
                ? owner.position - 1
                : 0);
    }

    @Override
    public void onFailure(String msg) {
        LoadingProgressHelper.stopLoadingActivity(owner.thiz$1.activity.getHostActivity());
        ToastUtils2.showShortToast(owner.thiz$1.activity.getHostActivity(), msg);
    }
}
