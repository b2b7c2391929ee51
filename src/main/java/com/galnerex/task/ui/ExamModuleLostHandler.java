/*
 * Router navigation callback that, when a route cannot be found, runs the inherited onLost
 * handling first and then shows a short toast message.
 */
package com.galnerex.task.ui;

import com.alibaba.android.arouter.facade.Postcard;
import com.ixnevel.corelib.utils.ToastUtils;
import com.galnerex.mrouter.callback.RouterNavigationLogger;

class ExamModuleLostHandler extends RouterNavigationLogger {
    final XSTaskFragment fragment;

    ExamModuleLostHandler(XSTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLost(Postcard postcard) {
        super.onLost(postcard);
        ToastUtils.showShort("未安装模考模块");
    }
}
