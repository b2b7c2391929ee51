/*
 * Click handler that likes a reply on the single-show page. It calls setPraiseState with true,
 * then marks the ReplyData as liked, adds one to its count and appends the current user, before
 * refreshing the adapter and dismissing the popup.
 */
package com.fenvolio.im.v2.show;

import android.view.View;

import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;

import java.util.ArrayList;

/**
 * 点赞按钮点击监听
 */
class OneShowPraiseClickListener implements View.OnClickListener {
    final OneShowActivity activity;
    final ReplyData data;

    OneShowPraiseClickListener(OneShowActivity activity, ReplyData data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        activity.setPraiseState(data, true);
        data.setIsPrised(1);
        data.setPriseNum(data.getPriseNum() + 1);
        // A null user list is replaced with an empty one so the append below has a list to add to.
        if (data.getPriseUserList() == null) {
            data.setPriseUserList(new ArrayList<ReplyData.PriseUserData>());
        }
        ReplyData.PriseUserData user = new ReplyData.PriseUserData();
        user.setPriseUserJid(UserInfoUtil.getJid(activity.getActivity()));
        user.setPriseUserName(PreferenceUtils.getString2(activity.getActivity(), "user_name", "我"));
        data.getPriseUserList().add(user);
        activity.adapter.notifyDataSetChanged();
        activity.popupWindow.dismiss();
    }
}
