/*
 * Closes the screen when the net-check view's close control is tapped.
 */
package com.example.ui.widget;

import android.app.Activity;
import android.view.View;

class NetCheckCloseListener implements View.OnClickListener {
    final MyNetCheckView netCheckView;

    NetCheckCloseListener(MyNetCheckView netCheckView) {
        this.netCheckView = netCheckView;
    }

    @Override
    public void onClick(View v) {
        // Only an Activity context can be finished; with any other context the tap does nothing.
        if (netCheckView.context instanceof Activity) {
            ((Activity)netCheckView.context).finish();
        }
    }
}
