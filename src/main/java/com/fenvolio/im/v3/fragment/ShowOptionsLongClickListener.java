/*
 * Long-press handler that reveals the chat fragment's save button and returns true, consuming the
 * press so no regular click fires afterward.
 */
package com.fenvolio.im.v3.fragment;

import android.view.View;

class ShowOptionsLongClickListener implements View.OnLongClickListener {
    final SuperChatFragment fragment;

    ShowOptionsLongClickListener(SuperChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onLongClick(View v) {
        // 显示保存按钮
        fragment.saveImageButton.setVisibility(View.VISIBLE);
        return true;
    }
}
