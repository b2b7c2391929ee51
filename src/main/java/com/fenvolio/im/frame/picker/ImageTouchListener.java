/*
 * Handles touches on a chat image. A quick tap passes the image's current drawable to
 * onImagePress, and a long press reuses onTextPress, passing the image view, the row view and the
 * touch point.
 */
package com.fenvolio.im.frame.picker;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.fenvolio.im.v3.widget.LongClickTextView;

class ImageTouchListener extends LongClickTextView.OnPressListener {
    final ChatAdapter.ViewHolder2 holder;
    final int position;
    final View view;
    final ChatAdapter adapter;

    ImageTouchListener(ChatAdapter adapter, ChatAdapter.ViewHolder2 holder, int position, View view) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
        this.view = view;
    }

    @Override
    public void onTap() {
        Drawable drawable = holder.imageView.getDrawable();
        adapter.callback.onImagePress(position, drawable);
    }

    @Override
    public void onLongPress(int x, int y) {
        adapter.callback.onTextPress(position, holder.imageView, view, x, y);
    }
}
