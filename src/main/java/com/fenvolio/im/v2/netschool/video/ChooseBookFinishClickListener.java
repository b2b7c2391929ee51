/*
 * Click handler that finishes the held choose-book activity. It closes the screen without passing
 * any result back.
 */
package com.fenvolio.im.v2.netschool.video;

import android.view.View;

/**
 * 结束活动点击事件监听器
 */
class ChooseBookFinishClickListener implements View.OnClickListener
{
    /** 选择课本活动 */
    final ChooseBookActivity activity;

    /**
     * @param activity 选择课本活动
     */
    ChooseBookFinishClickListener(ChooseBookActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
