/*
 * Click handler that forwards any tap to the owning CampusShowActivity's loadReplies method and
 * ignores the clicked view.
 */
package com.fenvolio.im.v2.show;

import android.view.View;

/**
 * CampusActionClickListener - 校园秀按钮点击监听器
 *
 * 点击时调用 activity.loadReplies()。
 */
class CampusActionClickListener implements View.OnClickListener {
    final CampusShowActivity activity;

    CampusActionClickListener(CampusShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadReplies();
    }
}
