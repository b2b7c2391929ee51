/*
 * Click handler that likes one reply. It calls sendPraise with true, then changes the shared
 * ReplyData in place so the list shows the like without reloading: the liked flag, one more in the
 * count, and the current user appended. These changes come right after sendPraise, with no check
 * of its outcome, and are followed by an adapter refresh and popup dismissal.
 */
package com.fenvolio.im.v2.show;

import android.view.View;

import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;

import java.util.ArrayList;

/**
 * CampusPraiseClickListener - 校园秀点赞按钮点击监听器
 *
 * 处理流程：
 *   1. 调用 sendPraise（praise=true）
 *   2. 将 isPrised 设为 1，priseNum 加 1
 *   3. 将当前用户添加到 priseUserList
 *   4. 刷新列表并关闭弹窗
 */
class CampusPraiseClickListener implements View.OnClickListener {
    final CampusShowActivity activity;
    final ReplyData data;

    CampusPraiseClickListener(CampusShowActivity activity, ReplyData data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        activity.sendPraise(data, true);
        data.setIsPrised(1);
        data.setPriseNum(data.getPriseNum() + 1);
        // 将当前用户添加到点赞者列表
        if (data.getPriseUserList() == null) {
            data.setPriseUserList(new ArrayList<ReplyData.PriseUserData>());
        }
        ReplyData.PriseUserData user = new ReplyData.PriseUserData();
        user.setPriseUserJid(UserInfoUtil.getJid(activity.getActivity()));
        // The display name is read from the user_name preference, with 我 passed as the default.
        user.setPriseUserName(PreferenceUtils.getString2(activity.getActivity(), "user_name", "我"));
        data.getPriseUserList().add(user);
        activity.adapter.notifyDataSetChanged();
        activity.popupWindow.dismiss();
    }
}
