/*
 * A click listener that goes to the pending-upload page through the CoreRouter singleton,
 * whichever view was clicked.
 */
package com.galnerex.task.ui;

import android.view.View;

import com.galnerex.mrouter.CoreRouter;

/**
 * Opens the pending-upload page when the mock re-upload tip ("点击查看") is tapped.
 */
final class ErrorTipClickListener implements View.OnClickListener {

    private final XSTaskFragment fragment;

    ErrorTipClickListener(XSTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        CoreRouter.getInstance().openPendingUpload();
    }
}
