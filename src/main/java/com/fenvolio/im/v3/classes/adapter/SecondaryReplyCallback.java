/*
 * Receives actions from one row's nested SecondaryReplyAdapter and maps them onto the outer
 * ReplyActionListener, looking up each nested reply by position in the nested adapter's list. A
 * content tap on another user's reply fills the row's reply box with an orange "@name:" mention,
 * puts the cursor at its end, focuses the box and opens the soft keyboard. It also records that
 * reply in selectedSecondaryReply.
 */
package com.fenvolio.im.v3.classes.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.inputmethod.InputMethodManager;

import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;

class SecondaryReplyCallback implements SecondaryReplyAdapter.ReplyActionListener {
    final ReplyAdapter2 adapter;
    final SecondaryReplyAdapter secondaryAdapter;
    final ReplyAdapter2.ViewHolder2 holder;
    final ReplyData replyData;

    SecondaryReplyCallback(ReplyAdapter2 adapter, SecondaryReplyAdapter secondaryAdapter, ReplyAdapter2.ViewHolder2 holder, ReplyData replyData) {
        this.adapter = adapter;
        this.secondaryAdapter = secondaryAdapter;
        this.holder = holder;
        this.replyData = replyData;
    }

    @Override
    public void onAvatarClick(int i) {
        // Avatar actions are reported as onSecondaryReplyLongClick, carrying the parent reply and
        // the nested one.
        this.adapter.actionListener.onSecondaryReplyLongClick(this.replyData, this.secondaryAdapter.getReplies().get(i));
    }

    @Override
    public void onNameClick(int i) {
        this.adapter.actionListener.onUserClick(this.secondaryAdapter.getReplies().get(i).getUserInfo().getUserId());
    }

    @Override
    public void onContentClick(int i) {
        // Tapping one's own nested reply does nothing. getUserInfo() and its user id must be
        // non-null.
        if (UserInfoUtil.getJid(this.adapter.context).equals(this.secondaryAdapter.getReplies().get(i).getUserInfo().getUserId())) {
            return;
        }
        String str = "<font color=\"#ff9b33\">@" + this.secondaryAdapter.getReplies().get(i).getUserInfo().getUserName() + ":</font>";
        // setText replaces whatever was typed, and the mention is parsed as HTML so it shows in
        // orange.
        this.holder.replyEdit.setText(Html.fromHtml(str));
        this.holder.replyEdit.setSelection(this.holder.replyEdit.getText().length());
        this.holder.replyEdit.requestFocus();
        ((InputMethodManager) this.adapter.context.getSystemService(Activity.INPUT_METHOD_SERVICE)).showSoftInput(this.holder.replyEdit, 2);
        this.adapter.selectedSecondaryReply = this.secondaryAdapter.getReplies().get(i);
    }
}
