/*
 * Click listener that opens the pending-upload screen at most once per second, using the
 * fragment's lastTime field as the shared time of the last accepted click.
 */
package com.galnerex.task.ui;

import android.view.View;

import com.ixnevel.corelib.utils.ToastUtils;
import com.galnerex.mrouter.CoreRouter;

class ThrottledClickListener implements View.OnClickListener {
    final XSTaskFragment fragment;

    ThrottledClickListener(XSTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        // Strictly greater than 1000 ms, so a click exactly 1000 ms later is rejected with a toast
        // and lastTime stays unchanged.
        if ((currentTime - fragment.lastTime) > 1000L) {
            fragment.lastTime = currentTime;
            CoreRouter.getInstance().openPendingUpload();
        } else {
            ToastUtils.showCenterToast("不要点了");
        }
    }
}
