/*
 * Sends the text typed in a comment input row as a reply to the adapter's current reply. The
 * submit button stays disabled until CommentPostCallback re-enables it. Empty input only shows a
 * toast.
 */
package com.fenvolio.im.v3.adapter;

import android.text.TextUtils;
import android.view.View;

import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.v3.utils.RequestUtils;

class CommentSendClickListener implements View.OnClickListener {

    final CommentAdapter.ViewHolderInput holder;

    CommentSendClickListener(CommentAdapter.ViewHolderInput h) {
        holder = h;
    }

    @Override
    public void onClick(View v) {
        // Trimming means input made only of whitespace counts as empty.
        String content = holder.commentInput.getText().toString().trim();
        if (!TextUtils.isEmpty(content)) {
            // Disabled before the request so repeated taps cannot post the same comment again
            // while it is pending.
            holder.submitButton.setClickable(false);

            RequestUtils.requestPagedWithType(holder.adapter.context,
                    holder.adapter.reply.getReplyId(),
                    3,
                    holder.adapter.replyHint,
                    1,
                    content,
                    new CallbackWrapper(
                            new CommentPostCallback(this,content)));

        } else {
            ToastUtils2.showShortToast(holder.adapter.context, "评论不能为空");
        }

    }



}
