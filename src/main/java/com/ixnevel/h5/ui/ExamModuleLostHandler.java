/*
 * When navigation finds no target, runs the base logger's lost handling first and then shows a
 * short toast saying the exam module is not installed.
 */
package com.ixnevel.h5.ui;

import com.alibaba.android.arouter.facade.Postcard;
import com.ixnevel.corelib.utils.ToastUtils;
import com.galnerex.mrouter.callback.RouterNavigationLogger;

class ExamModuleLostHandler extends RouterNavigationLogger {
	final H5Fragment fragment;

	ExamModuleLostHandler(H5Fragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onLost(Postcard postcard) {
		super.onLost(postcard);
		ToastUtils.showShort("未安装模考模块");
	}
}
