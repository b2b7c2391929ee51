/*
 * Runs onDebouncedClick only when more than 1000 ms have passed since this listener's last
 * accepted click. Rejected taps leave the timestamp unchanged, so the window counts from the last
 * accepted click.
 */
package com.fenvolio.im.v3.utils;

import android.view.View;

public abstract class SafeClickListener implements View.OnClickListener {
    public static final int CLICK_INTERVAL_MS = 1000; // 点击间隔时间，1 秒

    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime > CLICK_INTERVAL_MS) {
            lastClickTime = currentTime;
            onDebouncedClick(v); // 调用真正的点击逻辑
        }
    }

    /**
     * 真正处理点击的逻辑，避免频繁点击
     * @param v 被点击的视图
     */
    protected abstract void onDebouncedClick(View v);
}
