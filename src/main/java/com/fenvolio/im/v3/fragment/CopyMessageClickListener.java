/*
 * Copies the content of the ImMessage captured at construction to the clipboard. It dismisses the
 * fragment's popup first, then copies the text and shows a copy confirmation toast against the
 * fragment's activity.
 */
package com.fenvolio.im.v3.fragment;

import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.StringUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xmpp.bean.ImMessage;

class CopyMessageClickListener implements View.OnClickListener {
    final SuperChatFragment fragment;
    final ImMessage message;
    CopyMessageClickListener(SuperChatFragment chatContext, ImMessage messageRef) {
        this.fragment = chatContext;
        this.message = messageRef;
    }

    @Override
    public void onClick(View v) {
        fragment.popupWindow.dismiss();
        StringUtils.copyToClipboard(message.content, fragment.getContext());
        ToastUtils2.showShortToastResource(fragment.getActivity(), R.string.hint_copy_text);
    }
}
