/*
 * Handles the avatar upload response. Success and failure both stop the loading indicator first.
 * On success the JSON is parsed into a PhotoBean. A positive result refreshes the viewer's bitmap,
 * stores the new photo path under the "photo" preference, reloads the avatar and posts the change
 * event. Otherwise the server's message is shown as a toast.
 */
package com.fenvolio.im.v3.mine.photo;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.PhotoBean;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

class AvatarUploadCallback extends RequestCallback {
	final ViewAvatarActivity activity;

	AvatarUploadCallback(ViewAvatarActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		LoadingProgressHelper.stopLoadingActivity(activity.getActivity());
		try {
			PhotoBean photoBean = new Gson().fromJson(result,
					PhotoBean.class);
			if (photoBean.getResult() > 0) {
				activity.loadBitmap(photoBean.getData().getUserPhoto());
				PreferenceUtils.putString(activity.getActivity(),
						"photo", photoBean.getData().getUserPhoto());
				// loadAvatar reads the "photo" preference back, so it must run after the write
				// above.
				activity.loadAvatar();
				activity.postAvatarChanged();
			} else {
				ToastUtils2.showShortToast(activity.getActivity(),
						photoBean.getMsg());
			}
		} catch (Exception e) {
			// Any parse error, or a missing data object, ends in the generic network error toast.
			e.printStackTrace();
			Logger.error(e.toString());
			ToastUtils2.showShortToastResource(
					activity.getActivity(), R.string.net_error);
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		LoadingProgressHelper.stopLoadingActivity(activity.getActivity());
		ToastUtils2
				.showShortToastResource(activity.getActivity(),
						R.string.net_error);
	}

	/**
	 * Upload progress is ignored.
	 */
	@Override
	public void onProgress(long total, long current, boolean uploadProgress) {
	}
}
