/*
 * Asks the router to open the member centre; the fallback runs only when the router reports the
 * page missing through onLost.
 */
package com.ixnevel.corelib.utils;

import android.app.Activity;

import com.alibaba.android.arouter.facade.Postcard;
import com.galnerex.mrouter.CoreRouter;
import com.galnerex.mrouter.account.AppConfig;
import com.galnerex.mrouter.callback.RouterNavigationLogger;

/**
 * Opens the member centre to buy a membership; without that page, the host's own pay page.
 */
public class PayUtils {

    public static void goPay(Activity activity) {
        CoreRouter.getInstance().openVipCenter(activity, new RouterNavigationLogger() {
            @Override
            public void onLost(Postcard postcard) {
                // Runs the logger's own onLost first, then uses the host's payment module if there
                // is one, otherwise shows a toast.
                super.onLost(postcard);
                if (AppConfig.getInstance().getPaymentModule() != null) {
                    AppConfig.getInstance().getPaymentModule().openPayment();
                } else {
                    ToastUtils.showShort("未添加支付页面");
                }
            }
        });
    }
}
