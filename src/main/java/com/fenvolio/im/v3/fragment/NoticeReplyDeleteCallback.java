/*
 * Receives the result of the delete request started by NoticeReplyDeleteClickListener and reaches
 * the notice fragment through owner.adapter.fragment. Both outcomes close the activity-wide
 * loading screen. A failure shows the message instead of touching the list.
 */
package com.fenvolio.im.v3.fragment;

import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;
import com.fenvolio.im.v2.ch.teacher.ReplyHelper;

/**
 * After a reply is deleted on the server, removes its row and keeps the list near that spot.
 */
class NoticeReplyDeleteCallback extends ReplyHelper.ReplyCallback {
    final NoticeReplyDeleteClickListener owner;
    NoticeReplyDeleteCallback(NoticeReplyDeleteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(SecondaryReplyData reply) {
        LoadingProgressHelper.stopLoadingActivity(owner.adapter.fragment.getActivity());
        // The item is removed by index, so position must still point at the same row.
        owner.adapter.fragment.adapter.getReplies().remove(owner.position);
        // Example: removing position 3 of 5 rows leaves 4 and then selects row 2; removing
        // position 0 selects row 0.
        owner.adapter.fragment.adapter.notifyDataSetChanged();
        // Selects the row above the removed one, or 0 when the first row was removed.
        owner.adapter.fragment.listView.setSelection(owner.position > 0 ? owner.position - 1 : 0);
    }

    @Override
    public void onFailure(String message) {
        LoadingProgressHelper.stopLoadingActivity(owner.adapter.fragment.getActivity());
        ToastUtils2.showShortToast(owner.adapter.fragment.getActivity(), message);
    }
}
