/*
 * Fills the personal info screen from the user info reply and wires its buttons. On a positive
 * result it picks the add or remove friend action from isFriend, and hides add and chat when the
 * profile is the viewer's own. It builds a UserData that the chat button carries and that is
 * written through UserDbManager, then fills the badge, photo, names, subject or grade, city,
 * school and team. The listeners it creates keep this callback as parent to reach the activity and
 * its jid. A non-positive result shows the server message, and a parse error shows the network
 * error text.
 */
package com.fenvolio.im.v2.ch.activities;

import android.view.View;

import com.fenvolio.im.R;
import com.fenvolio.im.grade.GradeSubjectUtils;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.database2.UserDbManager;
import com.fenvolio.im.frame.util.ImageLoaderHelper;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.UserData;
import com.fenvolio.im.frame.xhttp.bean.UserInfoBean;
import com.google.gson.Gson;

import com.lidroid.xutils.exception.HttpException;

class UserInfoCallback extends RequestCallback {
    final PersonalInfoActivity activity;

    UserInfoCallback(PersonalInfoActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSuccess(String s) {
        // The indicator is stopped first, so it closes on success, on an error result and on a
        // parse exception alike.
        LoadingProgressHelper.stopLoadingActivity(activity.getActivity());
        try {
            Gson gson = new Gson();
            UserInfoBean bean = gson.fromJson(s, UserInfoBean.class);
            if (bean.getResult() > 0) {
                activity.addButton.setVisibility(View.VISIBLE);
                // An isFriend of 0 gives the btn_look label with the add action; any other value
                // gives btn_outlook with the remove action.
                if (bean.getData().getIsFriend() == 0) {
                    activity.addButton.setText(activity.getResources().getString(R.string.btn_look));
                    activity.addButton.setOnClickListener(new AddFriendClickListener(this));
                } else {
                    activity.addButton.setText(activity.getResources().getString(R.string.btn_outlook));
                    activity.addButton.setOnClickListener(new FriendActionClickListener(this));
                }

                if (bean.getData().getIsBlocked() == 0 && bean.getData().getBlock() == 0) {
                    activity.talkButton.setVisibility(View.VISIBLE);
                } else {
                    activity.talkButton.setVisibility(View.VISIBLE);
                }

                // On one's own profile, add and chat are hidden and the more icon keeps its prior
                // state; for any other user the more icon is shown.
                if (activity.jid.equals(UserInfoUtil.getJid(activity.getApplicationContext()))) {
                    activity.addButton.setVisibility(View.GONE);
                    activity.talkButton.setVisibility(View.GONE);
                } else {
                    activity.moreImage.setVisibility(View.VISIBLE);
                }

                // If either the profile user's type or the viewer's stored uType is 6, the add
                // button is hidden even though it was made visible above. A missing stored uType
                // reads as 0 and hides nothing.
                if (bean.getData().getUserType() == 6 || PreferenceUtils.getInt2(activity.getApplicationContext(), "uType", 0) == 6) {
                    activity.addButton.setVisibility(View.GONE);
                }

                // The whole bean is handed over so the photo listener can read the photo URL when
                // clicked.
                activity.photoView.setOnClickListener(new PhotoLoadClickListener(this, bean));

                UserData userData = new UserData();
                userData.setUserId(activity.jid);
                // The name prefers uName and falls back to nickName only when uName is null, so an
                // empty uName is still used.
                userData.setUserName(bean.getData().getuName() != null ? bean.getData().getuName() : bean.getData().getNickName());
                userData.setUserPhoto(bean.getData().getuPhoto());
                userData.setBlock(bean.getData().getBlock());
                userData.setIsBlocked(bean.getData().getIsBlocked());

                userData.setUserType(bean.getData().getUserType());

                activity.talkButton.setOnClickListener(new ChatClickListener(this, userData));

                // This write happens before the view fields are filled, so an exception further
                // down leaves it done while the screen is only partly filled.
                UserDbManager.getInstance(activity.getActivity()).replaceUser(userData);

                // Types 1 and 2 get the teacher badge and 6 the parent badge. Every other type,
                // students included, gets base_not_img.
                switch (bean.getData().getUserType()) {
                    case 1:
                    case 2:
                        activity.userTypeImage.setImageResource(R.drawable.teacher_identity);
                        break;
                    case 6:
                        activity.userTypeImage.setImageResource(R.drawable.parent_identity);
                        break;
                    default:
                        activity.userTypeImage.setImageResource(R.drawable.base_not_img);
                }

                ImageLoaderHelper.displayWithSizes(bean.getData().getuPhoto(), activity.photoView, R.drawable.v2_img_user_default, R.drawable.v2_img_user_default);

                activity.nickText.setText(bean.getData().getuName() != null ? bean.getData().getuName() : bean.getData().getNickName());

                switch (bean.getData().getUserType()) {
                    case 1:
                    case 2:
                        String subjectStr = "";
                        if (bean.getData().getSubjectStr() != null) {
                            // Subject ids are comma-separated and each is turned into a short name
                            // joined with a full-width comma. For "2,x,5", x fails to parse, is
                            // logged and skipped, leaving the names for 2 and 5.
                            for (String value : bean.getData().getSubjectStr().split(",")) {
                                try {
                                    if (subjectStr.length() == 0) {
                                        subjectStr = GradeSubjectUtils.subjectShortName(Integer.parseInt(value));
                                    } else {
                                        subjectStr = subjectStr + "，" + GradeSubjectUtils.subjectShortName(Integer.parseInt(value));
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Logger.verbose(e.toString());
                                }

                            }

                            // If every id fails to parse, an empty string is shown; the tag_no_txt
                            // text appears only when subjectStr is null.
                            activity.infoText.setText(subjectStr);
                        } else {
                            activity.infoText.setText(activity.getResources().getString(R.string.tag_no_txt));
                        }

                        // For teachers, the school row appears only when app_mode is 0; a missing
                        // app_mode reads as -1 and leaves it hidden.
                        if (PreferenceUtils.getInt2(activity.getActivity().getApplicationContext(), "app_mode", -1) == 0) {
                            activity.schoolView.setVisibility(View.VISIBLE);
                        }
                        break;

                    case 3:
                    case 4:
                        // The grade name is followed by the tag_grade_txt suffix. Types outside 1
                        // to 4, such as 6, match neither case and leave the info text as it was.
                        activity.infoText.setText(GradeSubjectUtils.gradeName(bean.getData().getGradeId()) + activity.getResources().getString(R.string.tag_grade_txt));

                        // Sex 1 sets the man image and 2 the woman image; any other value leaves
                        // the sex image unchanged.
                        switch (bean.getData().getSex()) {
                            case 1:
                                activity.sexImage.setBackgroundResource(R.drawable.sex_img_man);
                                break;
                            case 2:
                                activity.sexImage.setBackgroundResource(R.drawable.sex_img_women);
                                break;
                        }

                        // Students get the school, city and team rows under the same app_mode 0
                        // rule.
                        if (PreferenceUtils.getInt2(activity.getActivity().getApplicationContext(), "app_mode", -1) == 0) {
                            activity.schoolView.setVisibility(View.VISIBLE);
                            activity.cityView.setVisibility(View.VISIBLE);
                            activity.teamView.setVisibility(View.VISIBLE);
                        }
                        break;
                }

                // nameText always shows nickName, while nickText above prefers uName.
                activity.nameText.setText(bean.getData().getNickName());
                if (bean.getData().getProvince() != null && bean.getData().getProvince().length() != 0) {
                    activity.cityText.setText(bean.getData().getProvince() + " " + bean.getData().getCity());
                } else {
                    activity.cityText.setText(activity.getResources().getString(R.string.tag_no_push));
                }
                // School and team fall back to their placeholder texts only when the value is
                // null; an empty string is shown as it is.
                activity.schoolText.setText(bean.getData().getSchoolName() != null ? bean.getData().getSchoolName() : activity.getResources().getString(R.string.tag_no_school));

                activity.teamText.setText(bean.getData().getQueueName() != null ? bean.getData().getQueueName() : activity.getResources().getString(R.string.tag_no_team));

            } else {
                ToastUtils2.showShortToast(activity.getActivity(), bean.getMsg());
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.verbose(e.toString());
            ToastUtils2.showShortToastResource(activity.getActivity(), R.string.net_error);
        }
    }

    @Override
    public void onFailure(HttpException requestError, String s) {
        // On transport failure the indicator is stopped and the message from the request library
        // is shown unchanged.
        LoadingProgressHelper.stopLoadingActivity(activity.getActivity());
        ToastUtils2.showShortToast(activity.getActivity(), s);
    }

    @Override
    public void onProgress(long l, long l1, boolean b) {

    }
}
