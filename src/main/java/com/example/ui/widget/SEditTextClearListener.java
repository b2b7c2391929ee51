/*
 * Routes a clear-button click to the same right-click listener as the action button, passing the
 * tapped view, and skips the call when no listener is set.
 */
package com.example.ui.widget;

import android.view.View;

class SEditTextClearListener implements View.OnClickListener {
    final SEditTextLayout layout;

    SEditTextClearListener(SEditTextLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (layout.rightClickListener != null) {
            layout.rightClickListener.onRightClick(v);
        }
    }
}
