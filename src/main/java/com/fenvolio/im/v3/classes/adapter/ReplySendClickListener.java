/*
 * Sends the text in a reply's edit box in one of two ways. It goes as an answer to the selected
 * secondary reply, with the prefix removed, when the text starts with "@name:" naming that reply's
 * author. Otherwise it goes as a plain reply.
 */
package com.fenvolio.im.v3.classes.adapter;

import android.view.View;

import com.fenvolio.im.frame.xhttp.bean.ReplyData;

class ReplySendClickListener implements View.OnClickListener {
    final ReplyAdapter2 owner;
    final ReplyAdapter2.ViewHolder2 holder;
    final ReplyData data;

    ReplySendClickListener(ReplyAdapter2 owner, ReplyAdapter2.ViewHolder2 holder, ReplyData data) {
        this.owner = owner;
        this.holder = holder;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        String str = holder.replyEdit.getText().toString();
        if (owner.selectedSecondaryReply != null) {
            int startIndex = str.indexOf("@");
            int endIndex = str.indexOf(":");
            String name = "";
            // startIndex + 1 == 1 holds only when "@" is the first character; with a ":" after it,
            // the text between the two is taken as the addressee.
            if (startIndex + 1 == 1 && endIndex != -1) {
                // "@名字:" 后没有内容时不发送
                if (str.length() == endIndex + 1) {
                    return;
                }
                name = str.substring(startIndex + 1, endIndex);
            } else {
                owner.actionListener.onReplyContentAction(data, str);
                return;
            }
            // For example, "@abc:hello" with a selected reply by abc sends "hello" as a secondary
            // reply; naming anyone else sends the whole text as a plain reply.
            if (!owner.selectedSecondaryReply.getUserInfo().getUserName().equals(name)) {
                owner.actionListener.onReplyContentAction(data, str);
            } else {
                str = str.substring(endIndex + 1);
                owner.actionListener.onSecondaryReplyClick(data, owner.selectedSecondaryReply, str);
            }
        } else {
            owner.actionListener.onReplyContentAction(data, str);
        }
    }
}
