/*
 * Result handler for a secondary reply sent by CampusReplyInputCallback; it reaches the activity
 * and the target ReplyData through that outer object. Both outcomes stop the loading indicator the
 * sender started, so it closes on success and on error alike. On success the face panel is also
 * hidden. A non-null result is then appended to the ReplyData's secondary list, which is created
 * first if null, and the adapter is refreshed.
 */
package com.fenvolio.im.v2.show;

import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.face.FaceHelper;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;

import java.util.ArrayList;

/**
 * 校园秀二次回复添加的回调
 *
 * Success 的处理：
 * 1. 记录日志，关闭 loading，调用 FaceHelper.hideFacePanel。
 * 2. secondaryReplyData 不为 null 时：若 ReplyData 的二次回复列表为空则初始化，
 *    然后将新回复添加到列表中，刷新 adapter。
 *
 * Error 的处理：
 * - 关闭 loading，通过 ToastUtils2 显示错误信息。
 */
class CampusSecondaryAddCallback extends ReplyLauncher.ReplyCallback {
    final CampusReplyInputCallback outer;

    CampusSecondaryAddCallback(CampusReplyInputCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onReplySuccess(SecondaryReplyData data) {
        Logger.warn("secondaryReplyData " + data);
        LoadingProgressHelper.stopLoadingActivity(outer.activity.getActivity());
        FaceHelper.hideFacePanel(outer.activity.getActivity());
        // A null result still closes the loading and the face panel, but leaves the list and
        // adapter untouched.
        if (data != null) {
            // 初始化二次回复列表
            if (outer.data.getSecondaryReplyList() == null) {
                outer.data.setSecondaryReplyList(new ArrayList<SecondaryReplyData>());
            }
            outer.data.getSecondaryReplyList().add(data);
            outer.activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onReplyError(String error) {
        LoadingProgressHelper.stopLoadingActivity(outer.activity.getActivity());
        ToastUtils2.showShortToast(outer.activity.getActivity(), error);
    }
}
