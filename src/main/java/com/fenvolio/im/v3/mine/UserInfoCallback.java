/*
 * Applies the server's profile reply to the profile screen. A successful reply updates the cached
 * photo, nickname, sex and child name, fills the views, and decides whether the phone, password
 * and school IP rows are shown. A rejected reply or any exception only shows a toast. The loading
 * overlay is stopped first in both the success and failure paths.
 */
package com.fenvolio.im.v3.mine;

import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.grade.GradeSubjectUtils;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.ImageLoaderHelper;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.UserInfoBean;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.HttpException;

class UserInfoCallback extends RequestCallback {

    final MineActivity activity;

    UserInfoCallback(MineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        LoadingProgressHelper.stopLoadingActivity(activity);
        try {
            UserInfoBean userInfoBean = new Gson().fromJson(response, UserInfoBean.class);
            if (userInfoBean.getResult() > 0) {
                // These cache writes feed the next showCachedUserInfo pass, so the values appear
                // before the next reply arrives and also when offline.
                PreferenceUtils.putString(activity.getApplicationContext(), "photo", userInfoBean.getData().getuPhoto());
                PreferenceUtils.putString(activity.getApplicationContext(), "user_name", userInfoBean.getData().getNickName());
                PreferenceUtils.putInt(activity.getApplicationContext(), "sex", userInfoBean.getData().getSex());
                ImageLoaderHelper.displayWithSizes(userInfoBean.getData().getuPhoto(), activity.photoImg, R.drawable.v2_img_user_default,
                        R.drawable.v2_img_user_default);
                // nameTxt takes the user name while the cache and nameHintTxt hold the nickname,
                // so nameTxt can change once this reply lands.
                activity.nameTxt.setText(userInfoBean.getData().getuName());
                activity.nameHintTxt.setText(userInfoBean.getData().getNickName());
                activity.jidHintTxt.setText(UserInfoUtil.getJid(activity.getApplicationContext()));

                // The phone and password rows are only ever shown here. When the flag is 1, they
                // keep whatever state onCreate or an earlier reply left.
                if (userInfoBean.getData().getIsOtherUser() != 1) {

                    activity.phoneLayout.setVisibility(View.VISIBLE);
                    activity.phoneLine.setVisibility(View.VISIBLE);

                    // A stored login source of 0, which is also the default when none is stored,
                    // shows the password row. Any other value leaves the row as it was.
                    int loginByMobile = PreferenceUtils.getInt2(activity, "login_source", 0);
                    if (loginByMobile == 0) {
                        activity.pwdLine.setVisibility(View.VISIBLE);
                        activity.pwdLayout.setVisibility(View.VISIBLE);
                    }
                    // Seven or more characters counts as a bound number. For example, "1234567"
                    // greys the text, hides the arrow and makes the row unclickable, while
                    // "123456" or null shows the bind prompt and lets TabClickListener open the
                    // bind editor.
                    if (userInfoBean.getData().getPhone() != null && userInfoBean.getData().getPhone().length() >= 7) {
                        activity.phoneTxt.setTextColor(activity.getResources().getColor(R.color.v3_g6));
                        activity.phoneLayout.setClickable(false);
                        activity.arrowImg.setVisibility(View.GONE);
                        activity.phoneTxt.setText(userInfoBean.getData().getPhone());
                    } else {
                        activity.phoneTxt.setTextColor(activity.getResources().getColor(R.color.c0));
                        activity.phoneLayout.setClickable(true);
                        activity.arrowImg.setVisibility(View.VISIBLE);
                        activity.phoneTxt.setText(activity.getResources().getString(R.string.tag_bind));
                    }
                }

                switch (userInfoBean.getData().getSex()) {
                    case 1:
                        activity.sexTxt.setText(activity.getResources().getString(R.string.tag_sex_1));
                        break;
                    case 2:
                        activity.sexTxt.setText(activity.getResources().getString(R.string.tag_sex_2));
                        break;
                    default:
                        activity.sexTxt.setText(activity.getResources().getString(R.string.tag_sex_0));
                        break;
                }

                // A null or empty province shows the tag_no_push text. Otherwise province and city
                // are joined by one space, so "A" and "B" give "A B".
                if (userInfoBean.getData().getProvince() == null || userInfoBean.getData().getProvince().length() == 0) {
                    activity.cityTxt.setText(activity.getResources().getString(R.string.tag_no_push));
                } else {
                    activity.cityTxt.setText(userInfoBean.getData().getProvince() + " " + userInfoBean.getData().getCity());
                }

                // Grade and school come from the cache, not from this reply.
                activity.gradeTxt.setText(GradeSubjectUtils.gradeName(PreferenceUtils.getInt2(activity.getApplicationContext(), "gradeId", 0)) + "年级");
                activity.schoolTxt.setText(PreferenceUtils.getString2(activity.getApplicationContext(), "schoolName", ""));


                // The school IP row is shown only for a non-null, non-empty value; otherwise it is
                // hidden and its text is cleared.
                if(userInfoBean.getData().getSchoolIp()!=null&&!userInfoBean.getData().getSchoolIp().equals("")) {
                    activity.schoolIpLayout.setVisibility(View.VISIBLE);

                    activity.schoolIpTxt.setText(userInfoBean.getData().getSchoolIp());

                }else{
                    activity.schoolIpLayout.setVisibility(View.GONE);
                    activity.schoolIpTxt.setText(null);
                }

                // Stored in preferences only; no view on this screen shows it.
                PreferenceUtils.putString(activity.getApplicationContext(), "childName", userInfoBean.getData().getChildName());

            } else {
                ToastUtils2.showShortToast(activity.getApplicationContext(), userInfoBean.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.verbose(e.toString());
            ToastUtils2.showShortToastResource(activity.getApplicationContext(), R.string.net_error);
        }


    }

    @Override
    public void onFailure(HttpException requestError, String message) {
        LoadingProgressHelper.stopLoadingActivity(activity);
        ToastUtils2.showShortToast(activity.getApplicationContext(), message);
    }

    @Override
    public void onProgress(long progress, long duration, boolean isDownloadProgress) {

    }
}
