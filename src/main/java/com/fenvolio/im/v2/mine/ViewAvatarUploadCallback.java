/*
 * Handles the avatar upload reply. On a positive result it loads the returned photo URL into the
 * screen, stores it as the photo preference, reloads the avatar and signals that it changed. A
 * non-positive result toasts the server message. Transport failures and parse errors toast the
 * fixed network error text.
 */
package com.fenvolio.im.v2.mine;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.PhotoBean;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;

class ViewAvatarUploadCallback extends RequestCallback {

	final ViewAvatarActivity activity;

	ViewAvatarUploadCallback(ViewAvatarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgress(long totalSize, long currentSize, boolean done) {

	}

	@Override
	public void onSuccess(String resultJson) {
		LoadingProgressHelper.stopLoadingActivity(activity.getActivity());
		try {
			PhotoBean reply = new Gson().fromJson(resultJson, PhotoBean.class);

			if(reply.getResult()>0) {
				// The same URL is used for display and for the preference. The preference is
				// written before loadAvatar and notifyAvatarChanged run.
				activity.loadBitmap(reply.getData().getUserPhoto());
				PreferenceUtils.putString(activity.getActivity(), "photo", reply.getData()
						.getUserPhoto());
				activity.loadAvatar();
				activity.notifyAvatarChanged();
			}else {
				ToastUtils2.showShortToast(activity.getActivity(), reply.getMsg());
			}
		} catch (Exception e) {
			// A reply with no data object also ends up here, through the null access.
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
