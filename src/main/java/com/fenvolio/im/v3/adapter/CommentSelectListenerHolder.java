/*
 * Supplies the comment adapter's selection callback for one reply row; choosing a secondary reply
 * triggers nothing here.
 */
package com.fenvolio.im.v3.adapter;

import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;

// 二级评论选择监听（空实现）
class CommentSelectListenerHolder implements CommentAdapter.CommentSelectListener {
    final ReplyAdapter.ViewHolder holder;

    CommentSelectListenerHolder(ReplyAdapter.ViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onReplySelected(SecondaryReplyData data) {
    }
}
