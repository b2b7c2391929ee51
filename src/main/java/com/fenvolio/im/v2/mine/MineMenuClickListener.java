/*
 * Logout click handler. It stops LoopService polling when polling is on and debugMode is off, then
 * calls MineRightMenuFragment.logout with false.
 */
package com.fenvolio.im.v2.mine;

import android.view.View;

import com.fenvolio.im.frame.callback.DomainConfig;
import com.fenvolio.im.frame.page.fragment.MineRightMenuFragment;
import com.fenvolio.im.v3.utils.LoopService;

class MineMenuClickListener implements View.OnClickListener {
    final NormalActivity activity;
    MineMenuClickListener(NormalActivity normalActivity) {
        this.activity = normalActivity;
    }

    @Override
    public void onClick(View v) {
        //退出
        if (LoopService.isPolling && DomainConfig.debugMode==false) {
            LoopService.stopPolling();
        }
        MineRightMenuFragment.logout(activity.getActivity(), false);

    }
}
