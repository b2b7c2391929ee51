/*
 * Forwards a long press on a chat text bubble to onTextPress with the row position, text view, row
 * view and touch point; taps do nothing.
 */
package com.fenvolio.im.frame.picker;

import android.view.View;

import com.fenvolio.im.v3.widget.LongClickTextView;

class TextPressListener extends LongClickTextView.OnPressListener {
    final int position;
    final ChatAdapter.ViewHolder2 holder;
    final View view;
    final ChatAdapter adapter;

    TextPressListener(ChatAdapter adapter, int position, ChatAdapter.ViewHolder2 holder, View view) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
        this.view = view;
    }

    @Override
    public void onLongPress(int x, int y) {
        adapter.callback.onTextPress(position, holder.textView, view, x, y);
    }

    @Override
    public void onTap() {

    }
}
