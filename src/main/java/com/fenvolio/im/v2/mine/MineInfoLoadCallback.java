/*
 * Handles the user profile reply for the profile screen. On success it parses the JSON into a user
 * bean, stores photo, nickname, sex and child name in preferences, and fills the profile rows on
 * the activity. On failure it only stops the spinner and toasts the message. The id, grade and
 * school name come from local storage rather than the reply. Any exception while parsing or
 * filling, including a missing data object, ends in a network error toast, and rows already filled
 * keep their values.
 */
package com.fenvolio.im.v2.mine;

import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.util.ImageLoaderHelper;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.xhttp.bean.UserInfoBean;
import com.fenvolio.im.grade.GradeSubjectUtils;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;

class MineInfoLoadCallback extends RequestCallback {

	final MineInfoActivity activity;
	
	MineInfoLoadCallback(MineInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onProgress(long totalSize, long currentSize, boolean done) {

	}

	@Override
	public void onSuccess(String resultJson) {
		// Stopped before parsing, so the spinner ends even if the reply is malformed.
		LoadingProgressHelper.stopLoadingActivity(activity.getActivity());

		try {
			UserInfoBean user = new Gson().fromJson(resultJson, UserInfoBean.class);

			// A result of zero or below only shows the server message and changes no view or
			// preference.
			if(user.getResult()>0) {
				PreferenceUtils
						.putString(activity.getActivity(), "photo", user.getData().getuPhoto());

				PreferenceUtils.putString(activity.getActivity(), "user_name", user
						.getData().getNickName());
				PreferenceUtils.putInt(activity.getActivity(), "sex", user.getData()
						.getSex());

				ImageLoaderHelper.displayWithSizes(user.getData().getuPhoto(), activity.photoView, R.drawable.v2_img_user_default, R.drawable.v2_img_user_default);

				// Types 1 and 2 get the teacher badge, 6 gets the parent badge, and any other
				// value gets a fallback image.
				switch (user.getData().getUserType()) {
					case 1:
					case 2:
						activity.userTypeImg.setImageResource(R.drawable.teacher_identity);
						break;
					case 6:
						activity.userTypeImg.setImageResource(R.drawable.parent_identity);
						break;
					default:
						activity.userTypeImg.setImageResource(R.drawable.base_not_img);
						break;
				}
				activity.nameText.setText(user.getData().getNickName());
				// The id shown is the locally stored jid, not a field of the reply.
				activity.idText.setText(UserInfoUtil.getJid(activity
						.getApplicationContext()));

				// When isOtherUser is 1, the phone and password rows keep whatever visibility they
				// already had.
				if (user.getData().getIsOtherUser() != 1) {
					activity.phoneView.setVisibility(View.VISIBLE);
					activity.phoneViewLine.setVisibility(View.VISIBLE);

					// login_source defaults to 0 when absent, so the password row appears unless
					// another login type was stored.
					int on_off = PreferenceUtils.getInt2(activity,
							"login_source", 0); // 登陆类型
					if (on_off == 0) {
						activity.pwdViewLine.setVisibility(View.VISIBLE);
						activity.pwdView.setVisibility(View.VISIBLE);
					}

					// A phone of seven or more characters is shown read-only on white with no
					// arrow. A null or shorter value, for example four digits, turns the row into
					// a clickable bind prompt.
					if (user.getData().getPhone() != null
							&& user.getData().getPhone().length() >= 7) {
						activity.phoneView.setBackgroundColor(activity
								.getResources().getColor(R.color.white));
						activity.phoneText.setTextColor(activity.getResources()
								.getColor(R.color.f3));
						activity.phoneView.setClickable(false);
						activity.arrowView.setVisibility(View.GONE);
						activity.phoneText.setText(user.getData().getPhone());
					} else {
						activity.phoneView.setBackgroundResource(R.drawable.btn_selector_white_to_light);
						activity.phoneText.setTextColor(activity.getResources()
								.getColor(R.color.c0));
						activity.phoneView.setClickable(true);
						activity.arrowView.setVisibility(View.VISIBLE);
						activity.phoneText.setText(activity
								.getResources().getString(R.string.tag_bind));
					}
				}

				switch (user.getData().getSex()) {
					case 1:
						activity.sexText.setText(activity
								.getResources().getString(R.string.tag_sex_1));
						break;
					case 2:
						activity.sexText.setText(activity
								.getResources().getString(R.string.tag_sex_2));
						break;
					default:
						activity.sexText.setText(activity
								.getResources().getString(R.string.tag_sex_0));
						break;
				}

				// A null or empty province shows the not-set text. Otherwise province and city are
				// joined with one space.
				if (user.getData().getProvince() == null
						|| user.getData().getProvince().length() == 0) {
					activity.cityText.setText(activity
							.getResources().getString(R.string.tag_no_push));
				} else {
					activity.cityText.setText(user.getData().getProvince() + " "
							+ user.getData().getCity());
				}


				// The grade name comes from the stored gradeId, which defaults to 0, with a fixed
				// suffix appended.
				activity.gradeText.setText(GradeSubjectUtils
						.gradeName(PreferenceUtils.getInt2(
								activity.getApplicationContext(), "gradeId",
								0)) + "年级");

				activity.schoolText.setText(PreferenceUtils.getString2(
						activity.getApplicationContext(), "schoolName", ""));

				// A null or empty school address hides its row and clears the text, so no earlier
				// value stays behind.
				if (user.getData().getSchoolIp() == null
						|| user.getData().getSchoolIp().equals("")) {
					activity.schoolIpView.setVisibility(View.GONE);
					activity.schoolIpText.setText(null);
				} else {
					activity.schoolIpView.setVisibility(View.VISIBLE);
					activity.schoolIpText.setText(user.getData()
							.getSchoolIp());
				}


				// A null child name falls back to the not-set text on screen, but the preference
				// still receives the raw reply value.
				activity.childText.setText(
						user.getData().getChildName() != null
								? user.getData().getChildName()
								: activity.getResources()
								.getString(R.string.tag_no_push)
				);
				PreferenceUtils.putString(activity.getApplicationContext(),
						"childName", user.getData().getChildName());
			}else {
				ToastUtils2.showShortToast(activity.getActivity(), user.getMsg());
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
		ToastUtils2.showShortToast(activity.getActivity(), msg);
	}
}
