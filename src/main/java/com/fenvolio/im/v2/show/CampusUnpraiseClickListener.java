/*
 * Click handler that withdraws a like. It calls sendPraise with false, then clears the liked flag,
 * subtracts one from the count and removes the current user from the ReplyData in place, before
 * refreshing the adapter and dismissing the popup.
 */
package com.fenvolio.im.v2.show;

import android.view.View;

import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;

/**
 * CampusUnpraiseClickListener - 校园秀取消点赞按钮点击监听器
 *
 * 处理流程：
 *   1. 调用 sendPraise（praise=false）
 *   2. 将 isPrised 设为 0，priseNum 减 1
 *   3. 从 priseUserList 中移除当前用户（通过 jid 比较）
 *   4. 刷新列表并关闭弹窗
 */
class CampusUnpraiseClickListener implements View.OnClickListener {
    final CampusShowActivity activity;
    final ReplyData data;

    CampusUnpraiseClickListener(CampusShowActivity activity, ReplyData data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        activity.sendPraise(data, false);
        data.setIsPrised(0);
        data.setPriseNum(data.getPriseNum() - 1);
        // 从点赞用户列表中移除当前用户
        if (data.getPriseUserList() != null) {
            String jid = UserInfoUtil.getJid(activity.getActivity());
            // Only the first entry whose jid equals the current user's is removed. The break right
            // after remove ends the for-each loop before its iterator advances over the changed
            // list, which would throw ConcurrentModificationException.
            for (ReplyData.PriseUserData user : data.getPriseUserList()) {
                if (user.getPriseUserJid().equals(jid)) {
                    data.getPriseUserList().remove(user);
                    break;
                }
            }
        }
        activity.adapter.notifyDataSetChanged();
        activity.popupWindow.dismiss();
    }
}
