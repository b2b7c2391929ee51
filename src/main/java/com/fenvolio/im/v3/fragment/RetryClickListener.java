/*
 * Retry button handler. It takes the fragment's status view out of the layout and starts the
 * fragment's data load again.
 */
package com.fenvolio.im.v3.fragment;

import android.view.View;
import android.view.ViewGroup;

class RetryClickListener implements View.OnClickListener {
    RetryClickListener(BaseFragment fragment, ViewGroup container) {
        this.fragment = fragment;
        this.container = container;
    }

    final BaseFragment fragment;

    final ViewGroup container;

    @Override
    public void onClick(View v) {
        // The status or error view is removed first, so the content area is clear before the data
        // reloads.
        container.removeView(fragment.statusView);
        fragment.initData();
    }
}
