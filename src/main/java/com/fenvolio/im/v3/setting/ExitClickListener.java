/*
 * Logs the user out from the settings screen. It first stops LoopService polling when that is
 * running, then hands off to MineRightMenuFragment.logout with this activity.
 */
package com.fenvolio.im.v3.setting;

import android.view.View;

import com.fenvolio.im.frame.page.fragment.MineRightMenuFragment;
import com.fenvolio.im.v3.utils.LoopService;

class ExitClickListener implements View.OnClickListener {
    final SettingActivity activity;

    ExitClickListener(SettingActivity a)
    {
        activity=a;
    }
    @Override
    public void onClick(View v) {
        if (LoopService.isPolling) {
            LoopService.stopPolling();
        }
        MineRightMenuFragment.logout(activity,false);
    }
}
