/*
 * Fallback for when routing to the VIP center finds no target: after the parent's logging, it
 * opens the app's own payment module if one is configured, otherwise it shows a toast.
 */
package com.galnerex.task.ui.adapter.tasks;

import com.alibaba.android.arouter.facade.Postcard;
import com.ixnevel.corelib.utils.ToastUtils;
import com.galnerex.mrouter.account.AppConfig;
import com.galnerex.mrouter.callback.RouterNavigationLogger;

class PayPageLostCallback extends RouterNavigationLogger {

    final UnfinishedTaskHandler owner;

    PayPageLostCallback(UnfinishedTaskHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onLost(Postcard postcard) {
        super.onLost(postcard);
        // 打开内部支付页
        if (AppConfig.getInstance().getPaymentModule() != null) {
            AppConfig.getInstance().getPaymentModule().openPayment();
        } else {
            ToastUtils.showShort("未添加支付页面");
        }
    }
}
