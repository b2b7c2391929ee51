/*
 * Click listener whose every click calls the fragment's onRefresh directly, whichever view was
 * clicked.
 */
package com.galnerex.task.ui;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {

    final XSTaskFragment fragment;

    RefreshClickListener(XSTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onRefresh();
    }
}
