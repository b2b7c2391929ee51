/*
 * Used by WorkRecordItemClickListener when it opens a school report, so that a navigation whose
 * route cannot be found ends with a message to the user.
 */
package com.galnerex.task.ui.ui;

import com.alibaba.android.arouter.facade.Postcard;
import com.ixnevel.corelib.utils.ToastUtils;
import com.galnerex.mrouter.callback.RouterNavigationLogger;

class ExamModuleLostCallback extends RouterNavigationLogger {
    /*package*/ final WorkRecordItemClickListener itemListener;
    /*package*/ ExamModuleLostCallback(WorkRecordItemClickListener x) {
        itemListener = x;
    }

    @Override
    public void onLost(Postcard postcard) {
        // The superclass handling runs first, and then a short toast says the mock-exam module is
        // not installed.
        super.onLost(postcard);
        ToastUtils.showShort("未安装模考模块");
    }
}
