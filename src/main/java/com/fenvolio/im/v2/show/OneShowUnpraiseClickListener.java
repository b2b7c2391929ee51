/*
 * Click handler that withdraws a like on the single-show page. It calls setPraiseState with false,
 * clears the liked flag, subtracts one from the count and removes the current user, then refreshes
 * the adapter and dismisses the popup.
 */
package com.fenvolio.im.v2.show;

import android.view.View;

import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;

/**
 * 取消点赞按钮点击监听
 */
class OneShowUnpraiseClickListener implements View.OnClickListener {
    final OneShowActivity activity;
    final ReplyData data;

    OneShowUnpraiseClickListener(OneShowActivity activity, ReplyData data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        activity.setPraiseState(data, false);
        data.setIsPrised(0);
        data.setPriseNum(data.getPriseNum() - 1);
        if (data.getPriseUserList() != null) {
            String jid = UserInfoUtil.getJid(activity.getActivity());
            // The search stops at the first jid match; breaking right after remove keeps the
            // for-each iterator from stepping over the changed list.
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
