/*
 * Receives the bill list reply. Both outcomes first stop the list's pull-refresh and the loading
 * spinner. On success the JSON is parsed and the bills are shown; on failure the error view is
 * shown.
 */
package com.fenvolio.im.v2.mine;

import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.BillBean;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lidroid.xutils.exception.HttpException;

class BillCallback extends RequestCallback {
	BillActivity activity;

	BillCallback(BillActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgress(long totalSize, long currentSize, boolean done) {

	}

	@Override
	public void onSuccess(String resultJson) {
		// Done before parsing, so the refresh header resets even when the reply is bad.
		activity.billList.stopRefresh();
		LoadingProgressHelper.stopLoadingActivity(activity.getActivity());
		try {
			BillBean reply = new Gson().fromJson(resultJson, BillBean.class);
			activity.showBills(reply);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			activity.showErrorView(true);
		}
	}

	@Override
	public void onFailure(HttpException errorCode, String msg) {
		activity.billList.stopRefresh();
		LoadingProgressHelper.stopLoadingActivity(activity.getActivity());
		activity.showErrorView(true);
	}
}
