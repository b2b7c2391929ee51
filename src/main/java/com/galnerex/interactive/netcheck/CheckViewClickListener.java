/*
 * Handles the two buttons of the network check view: the primary one restarts the check through
 * the activity's handler, and the secondary one opens the network help screen.
 */
package com.galnerex.interactive.netcheck;

import android.util.Log;

import com.example.ui.widget.MyNetCheckView;
import com.ixnevel.corelib.utils.ToastUtils;
import com.galnerex.mrouter.CoreRouter;

/**
 *   网络检测视图的点击:重新检测网络或打开网络帮助
 */
class CheckViewClickListener implements MyNetCheckView.NetCheckListener {

    final NetCheckActivity activity;

    CheckViewClickListener(NetCheckActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrimaryClick() {
        Log.e("NetCheck","check: " + activity.mCoreHandler.isChecking());
        // Taps while a check is running only show a toast. Otherwise the start sequence of
        // NetCheckActivity.getData runs again, preceded by reset.
        if (activity.mCoreHandler.isChecking()) {
            ToastUtils.showCenterToast("正在检测中...");
            return;
        }
        activity.mCoreHandler.reset();
        activity.mCoreHandler.initItems();
        activity.mCoreHandler.startCheck();
        activity.checkView.showLoading();
    }

    @Override
    public void onSecondaryClick() {
       CoreRouter.getInstance().openNetHelp();
    }
}
