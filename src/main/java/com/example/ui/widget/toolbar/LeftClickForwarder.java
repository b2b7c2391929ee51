/*
 * Forwards each click to the toolbar's current left listener, read at click time, so replacing
 * that listener needs no rebinding.
 */
package com.example.ui.widget.toolbar;

import android.view.View;

class LeftClickForwarder implements View.OnClickListener {
    final SToolBar toolBar;

    LeftClickForwarder(SToolBar leftClickWithSToolBar) {
        this.toolBar = leftClickWithSToolBar;
    }

    @Override
    public void onClick(View v) {
        toolBar.leftClickListener.onClick(v);
    }
}
