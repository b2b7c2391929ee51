/*
 * Reports whether a click comes within limitTime milliseconds of the last accepted click, using
 * one static timestamp shared by every caller.
 */
package com.fenvolio.im.frame.media;

public class ClickThrottle {

    private static long lastClickTime;

    /**
     * 获取连续点击操作
     */
    public static boolean isRapidClick(int limitTime) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (timeD < limitTime) {
            return true;
        }
        // Only accepted clicks move the timestamp, so a burst of rapid clicks is measured from its
        // first accepted click.
        lastClickTime = time;
        return false;
    }
}
