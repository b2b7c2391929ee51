/*
 * Router callback for a missing answer-screen target: it keeps the parent's logging, then shows a
 * short toast saying the module is not installed.
 */
package com.galnerex.task.ui.adapter.tasks;

import com.alibaba.android.arouter.facade.Postcard;
import com.ixnevel.corelib.utils.ToastUtils;
import com.galnerex.mrouter.callback.RouterNavigationLogger;

class ModuleLostCallback extends RouterNavigationLogger {

    final UnfinishedTaskHandler owner;

    ModuleLostCallback(UnfinishedTaskHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onLost(Postcard postcard) {
        super.onLost(postcard);
        ToastUtils.showShort("未安装模考模块");
    }
}
