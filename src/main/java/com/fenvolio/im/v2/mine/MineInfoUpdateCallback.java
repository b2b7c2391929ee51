/*
 * Handles the reply after profile data is updated. A positive result calls refreshInfo to reload
 * the profile, and anything else toasts the server message. Transport failures show the fixed
 * network error text rather than the supplied message.
 */
package com.fenvolio.im.v2.mine;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.PhotoBean;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;

class MineInfoUpdateCallback extends RequestCallback {

	final MineInfoActivity activity;

	MineInfoUpdateCallback(MineInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgress(long totalSize, long currentSize, boolean done) {

	}

	@Override
	public void onSuccess(String resultJson) {
		// Stopped first, so the spinner ends on every success path, including parse errors.
		LoadingProgressHelper.stopLoadingActivity(activity.getActivity());
		try {
			PhotoBean reply = new Gson().fromJson(resultJson, PhotoBean.class);
			// Only the result code of the photo bean is read here; its data is not used.
			if(reply.getResult()>0) {
				activity.refreshInfo();
			}else {
				ToastUtils2.showShortToast(activity.getActivity(), reply.getMsg());
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.verbose(e.toString());
			ToastUtils2.showShortToastResource(activity.getActivity(), R.string.net_error);
		}
	}

	@Override
	public void onFailure(HttpException errorCode, String msg) {
		LoadingProgressHelper.stopLoadingActivity(activity.getActivity());
		ToastUtils2.showShortToastResource(activity.getActivity(), R.string.net_error);
	}
}
