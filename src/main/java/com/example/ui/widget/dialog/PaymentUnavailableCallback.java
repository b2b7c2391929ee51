/*
 * Router callback used by PaymentClickListener when opening the VIP centre. In onLost, after the
 * parent's handling, it opens AppConfig's payment module when one is registered. Otherwise it
 * shows a short toast saying none is available.
 */
package com.example.ui.widget.dialog;

import android.app.Activity;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.galnerex.mrouter.account.AppConfig;
import com.galnerex.mrouter.callback.RouterNavigationLogger;

final class PaymentUnavailableCallback extends RouterNavigationLogger {

    final Activity activity;

    PaymentUnavailableCallback(Activity activity) {
        this.activity = activity;
    }

    @Override public void onLost(Postcard postcard) {
        super.onLost(postcard);
        if (AppConfig.getInstance().getPaymentModule() != null) {
            AppConfig.getInstance().getPaymentModule().openPayment();
        }else{
            Toast.makeText(activity,"没有支付模块",Toast.LENGTH_SHORT).show();
        }
    }
}
