/*
 * When the pay route cannot be found, runs the base logger's lost handling, then opens the payment
 * module from the app configuration if one is set, or else shows a toast saying no payment page
 * was added.
 */
package com.ixnevel.h5.ui;

import com.alibaba.android.arouter.facade.Postcard;
import com.ixnevel.corelib.utils.ToastUtils;
import com.galnerex.mrouter.account.AppConfig;
import com.galnerex.mrouter.callback.RouterNavigationLogger;

class PayPageLostHandler extends RouterNavigationLogger {
	final H5Fragment fragment;

	PayPageLostHandler(H5Fragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onLost(Postcard postcard) {
		super.onLost(postcard);
		if (AppConfig.getInstance().getPaymentModule() != null) {
			AppConfig.getInstance().getPaymentModule().openPayment();
		} else {
			ToastUtils.showShort("未添加支付页面");
		}
	}
}
