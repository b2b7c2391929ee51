/*
 * Handles the toolbar's right-side click by asking the fragment's host activity to perform its
 * back press.
 */
package com.ixnevel.h5.ui;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.example.ui.widget.toolbar.SToolBar;

class ToolBarBackListener implements SToolBar.OnRightClickListener {

    final H5Fragment fragment;

    ToolBarBackListener(H5Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FragmentActivity activity = fragment.getActivity();
        // getActivity() returns null once the fragment is detached, so the click is then ignored.
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
