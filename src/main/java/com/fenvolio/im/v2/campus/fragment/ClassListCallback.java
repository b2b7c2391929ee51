/*
 * Handles the reply to a class-list request for the classmates fragment. Every outcome first ends
 * the list's pull-to-refresh. A parsed result of 1 is stored on the fragment, cached with the
 * current time and drawn, and any other result shows the server's message. A parse error or a
 * network failure shows a fixed error toast.
 */
package com.fenvolio.im.v2.campus.fragment;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.database2.JsonRecordStore;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.ClassListBean;
import com.google.gson.Gson;

class ClassListCallback extends RequestCallback {
	final C2HWClassmatesFragment classmatesFragment;
	ClassListCallback(C2HWClassmatesFragment fragment) {
		classmatesFragment = fragment;
	}

	@Override
	public void onSuccess(String response) {
		// Stopped before parsing, so the refresh spinner ends even when the body cannot be parsed.
		classmatesFragment.listView.stopRefresh();
		try {
			ClassListBean classList = (new Gson()).
					fromJson(response, ClassListBean.class);
			if (classList.getResult() == 1) {
				classmatesFragment.classListBean = classList;
				JsonRecordStore.getInstance(classmatesFragment.getActivity()).
						saveClassList(classList, System.currentTimeMillis());
				classmatesFragment.rebuildList(classList.getData(), true);
			} else {
				ToastUtils2.showShortToast(classmatesFragment.getActivity(), classList.getMsg());
			}
		} catch (Exception e) {
			// Gson returns null for an empty body, so the getResult call then throws and also
			// lands here.
			e.printStackTrace();
			Logger.verbose(e.toString());
			ToastUtils2.showShortToastResource(classmatesFragment.getActivity(), R.string.error_get_friend_list);
		}
	}

	@Override
	public void onFailure(com.lidroid.xutils.exception.HttpException error, String response) {
		classmatesFragment.listView.stopRefresh();
		ToastUtils2.showShortToastResource(classmatesFragment.getActivity(),
				R.string.error_get_friend_list);
	}

	@Override
	public void onProgress(long current, long total, boolean isLoading) {

	}
}
