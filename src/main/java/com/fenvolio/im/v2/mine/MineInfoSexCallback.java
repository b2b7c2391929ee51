/*
 * Handles the reply to a sex change request. The chosen value is fixed at construction. On a
 * positive result the label is set from that value rather than from the reply, and then
 * refreshInfo reloads the profile.
 */
package com.fenvolio.im.v2.mine;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.xhttp.bean.SuperBean;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;

class MineInfoSexCallback extends RequestCallback {

	final int sex;
	final MineInfoActivity activity;
	
	MineInfoSexCallback(MineInfoActivity activity, int sex) {
		this.activity = activity;
		this.sex = sex;
	}
	
	@Override
	public void onProgress(long totalSize, long currentSize, boolean done) {

	}

	@Override
	public void onSuccess(String resultJson) {
		LoadingProgressHelper.stopLoadingActivity(activity.getActivity());
		try {
			SuperBean user = new Gson().fromJson(resultJson, SuperBean.class);
			// A zero or negative result leaves the label unchanged and shows the server message.
			if(user.getResult()>0) {
				// 1 shows tag_sex_1 and 2 shows tag_sex_2. Any other value, such as 0, shows
				// tag_sex_0.
				switch (sex) {
				case 1:
					activity.sexText.setText(activity.getResources().getString(
							R.string.tag_sex_1));
					break;
				case 2:
					activity.sexText.setText(activity.getResources().getString(
							R.string.tag_sex_2));
					break;
				default:
					activity.sexText.setText(activity.getResources().getString(
							R.string.tag_sex_0));
					break;
				}
				activity.refreshInfo();
			}else {
				ToastUtils2.showShortToast(activity.getActivity(), user.getMsg());
			}
		} catch (Exception e) {
			// Any exception from parsing or updating ends in the network error toast.
			e.printStackTrace();
			Logger.verbose(e.toString());
			ToastUtils2.showShortToastResource(activity.getActivity(), R.string.net_error);
		}
	}

	@Override
	public void onFailure(HttpException errorCode, String msg) {
		LoadingProgressHelper.stopLoadingActivity(activity.getActivity());
		ToastUtils2.showShortToast(activity.getActivity(), msg);
	}
}
