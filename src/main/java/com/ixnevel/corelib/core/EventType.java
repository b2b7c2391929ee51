/*
 * Holds int event codes, with each value from 50099 to 50113 used exactly once.
 */
package com.ixnevel.corelib.core;

public class EventType {
    /**
     * 刷新回到学校报告首页
     */
    public static final int EVENT_SCHOOL_REPORT_HOME = 50101;
    /**
     * 练习历史-未完成刷新
     */
    public static final int EVENT_REFRESH_UN_COMPLETE = 50105;
    /**
     * 刷新试卷回来
     */
    public static final int EVENT_REFRESH_TEST_PAPER = 50106;
    /**
     * 刷新用户信息
     */
    public static final int EVENT_REFRESH_USER_INFO = 50107;
    /**
     * Declaration order is not numeric order; a new code needs an unused value, and the next free
     * one is 50114.
     */
    public static final int EVENT_CITY_UPDATE = 50099;
    public static final int EVENT_CITY_SELECT = 50100;
    public static final int EVENT_CLOSE_TP_HOME = 50102;
    public static final int EVENT_OPEN_TP_INFO = 50103;
    public static final int EVENT_OPEN_VIP_ACTIVITY = 50104;
    public static final int EVENT_HYT_UPDATE_LOGIN = 50108;
    public static final int EVENT_HYT_UPDATE_APP_NAME = 50109;
    public static final int EVENT_HYT_UPDATE_MOCK_OPERATION = 50110;
    public static final int EVENT_REFRESH_PRACTICE_DATA = 50111;
    /**
     * 付费
     */
    public static final int EVENT_GO_PAY = 50112;
    public static final int MOCK_BACK_TO_HOME_AND_REFRESH_DATA = 50113;
}
