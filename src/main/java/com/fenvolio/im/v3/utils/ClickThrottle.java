/*
 * Gates clicks through one static timestamp shared by every caller. Each call resets it, accepted
 * or not, so taps less than 500 ms apart keep being refused.
 */
package com.fenvolio.im.v3.utils;

/**
 * 点击节流工具类
 * 用于防止按钮连续点击
 */
public class ClickThrottle {
    
    // 上次点击时间
    private static long lastCallTime = 0;
    // 节流时间间隔（毫秒）
    private static final int THROTTLE_MS = 500;
    
    /**
     * 判断是否允许点击
     * 在指定时间间隔内只允许点击一次
     * @return true-允许处理点击事件；false-忽略本次点击
     */
    public static boolean allowClick() {
        long currentTime = System.currentTimeMillis();
        boolean allow = currentTime - lastCallTime >= THROTTLE_MS;
        lastCallTime = currentTime;
        return allow;
    }
}
