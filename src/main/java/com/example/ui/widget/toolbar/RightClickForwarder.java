/*
 * Forwards each click to the toolbar's current right listener, read at click time, so replacing
 * that listener needs no rebinding.
 */
package com.example.ui.widget.toolbar;

import android.view.View;

class RightClickForwarder implements View.OnClickListener {
    final SToolBar toolBar;

    RightClickForwarder(SToolBar rightClickWithSToolBar) {
        this.toolBar = rightClickWithSToolBar;
    }

    @Override
    public void onClick(View v) {
        toolBar.rightClickListener.onClick(v);
    }
}
