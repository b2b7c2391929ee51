/*
 * Navigation callback whose onLost keeps the inherited RouterNavigationLogger handling and then
 * shows a short toast; its behaviour matches ExamModuleLostHandler step for step.
 */
package com.galnerex.task.ui;

import com.alibaba.android.arouter.facade.Postcard;
import com.ixnevel.corelib.utils.ToastUtils;
import com.galnerex.mrouter.callback.RouterNavigationLogger;

class ExamModuleMissingHandler extends RouterNavigationLogger {
    final XSTaskFragment fragment;

    ExamModuleMissingHandler(XSTaskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLost(Postcard postcard) {
        super.onLost(postcard);
        ToastUtils.showShort("未安装模考模块");
    }
}
