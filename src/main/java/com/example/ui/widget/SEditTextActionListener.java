/*
 * Passes a click on to the layout's right-click listener along with the tapped view, and does
 * nothing when no listener is set.
 */
package com.example.ui.widget;

import android.view.View;

class SEditTextActionListener implements View.OnClickListener {
    final SEditTextLayout layout;

    SEditTextActionListener(SEditTextLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        if (layout.rightClickListener != null) {
            layout.rightClickListener.onRightClick(v);
        }
    }
}
