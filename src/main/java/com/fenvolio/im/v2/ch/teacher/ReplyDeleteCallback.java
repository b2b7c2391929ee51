/*
 * Finishes a reply deletion started by ReplyDeleteClickListener, reaching the activity through the
 * listener's holder chain. On success the reply is removed from the adapter's list and the list
 * scrolls near it; on failure the server message is toasted.
 */
package com.fenvolio.im.v2.ch.teacher;

import android.widget.ListView;

import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;

class ReplyDeleteCallback extends ReplyHelper.ReplyCallback {
    final ReplyDeleteClickListener holder;

    ReplyDeleteCallback(ReplyDeleteClickListener replyDeleteClickListener) {
        this.holder = replyDeleteClickListener;
    }

    @Override
    public void onSuccess(SecondaryReplyData reply) {
        LoadingProgressHelper.stopLoadingActivity(this.holder.holder.activity.getActivity());
        // position is the reply's index in the adapter list, captured when the dialog was built.
        this.holder.holder.activity.replyAdapter.getReplies().remove(this.holder.position);
        this.holder.holder.activity.replyAdapter.notifyDataSetChanged();
        ListView listView = this.holder.holder.activity.replyList;
        int i = this.holder.position;
        // Selects the row before the removed one, clamped at 0: deleting index 4 selects 3, and
        // deleting index 0 selects 0.
        if (i > 0) {
            i--;
        } else {
            i = 0;
        }
        listView.setSelection(i);
    }

    @Override
    public void onFailure(String content) {
        LoadingProgressHelper.stopLoadingActivity(this.holder.holder.activity.getActivity());
        ToastUtils2.showShortToast(this.holder.holder.activity.getActivity(), content);
    }
}
