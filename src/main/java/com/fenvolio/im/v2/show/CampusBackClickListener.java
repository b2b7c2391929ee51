/*
 * Click handler that calls finish on the owning CampusShowActivity, closing it; the clicked view
 * is not read.
 */
package com.fenvolio.im.v2.show;

import android.view.View;

/**
 * CampusBackClickListener - 校园秀返回按钮点击监听器
 *
 * 点击时关闭当前 Activity。
 */
class CampusBackClickListener implements View.OnClickListener {
    final CampusShowActivity activity;

    CampusBackClickListener(CampusShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
