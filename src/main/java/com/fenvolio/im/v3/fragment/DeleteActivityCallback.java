/*
 * Handles the server reply to a notice deletion started by DeleteActivityClickListener. Both
 * outcomes hide the loading indicator, but only success removes the item at the listener's stored
 * position and refreshes the list.
 */
package com.fenvolio.im.v3.fragment;

import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;
import com.fenvolio.im.v2.ch.teacher.ReplyHelper;

class DeleteActivityCallback extends ReplyHelper.ReplyCallback {
    final DeleteActivityClickListener parent;

    DeleteActivityCallback(DeleteActivityClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(SecondaryReplyData data) {
        parent.fragment.dismissLoading();

        // 从列表删除数据
        parent.fragment.adapter.getItems().remove(parent.position);
        parent.fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailure(String msg) {
        parent.fragment.dismissLoading();
    }
}
