/*
 * Click handler that moves showList straight to position 0 with setSelection, which jumps without
 * a smooth-scroll animation.
 */
package com.fenvolio.im.v2.show;

import android.view.View;

/**
 * CampusScrollTopClickListener - 回到顶部按钮点击监听器
 *
 * 点击后将 ListView 定位到第一项（position=0）。
 */
class CampusScrollTopClickListener implements View.OnClickListener {
    final CampusShowActivity activity;

    CampusScrollTopClickListener(CampusShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showList.setSelection(0);
    }
}
