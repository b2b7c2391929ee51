/*
 * Forwards each click to the toolbar's current center listener, read at click time, so replacing
 * that listener needs no rebinding.
 */
package com.example.ui.widget.toolbar;

import android.view.View;

class CenterClickForwarder implements View.OnClickListener {
    final SToolBar toolBar;

    CenterClickForwarder(SToolBar centerClickWithSToolBar) {
        this.toolBar = centerClickWithSToolBar;
    }

    @Override
    public void onClick(View v) {
        toolBar.centerClickListener.onClick(v);
    }
}
