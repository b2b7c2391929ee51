package com.example.ui.widget;

import android.view.View;

/**
 * Forwards the start click to the view's listener, if one is set.
 */
class NetCheckStartListener implements View.OnClickListener {
    final MyNetCheckView netCheckView;

    NetCheckStartListener(MyNetCheckView netCheckView) {
        this.netCheckView = netCheckView;
    }
    @Override
    public void onClick(View v) {
        if (netCheckView.listener != null) {
            netCheckView.listener.onStartClick();
        }
    }
}
