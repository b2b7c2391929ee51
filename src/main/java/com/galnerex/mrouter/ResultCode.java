package com.galnerex.mrouter;

/**
 * Description : 监听结果码定义
 */
public class ResultCode {

    /**
     * 主页结束
     */
    public static final int CODE_10000100 = 10000100;

    /**
     * 选课走向作业列表页，并结束选课页面
     */
    public static final int CODE_20000100 = 20000100;


    /**
     * 作业列表页走向选课页面
     */
    public static final int CODE_20000101 = 20000101;

    /**
     * 前往添加班级
     */
    public static final int CODE_20000102 = 20000102;

    /**
     * 退出作答试题并刷新首页
     */
    public static final int CODE_20000103 = 20000103;

    /**
     * 多媒体答题
     */
    public static final int CODE_20000104 = 20000104;

    /**
     * 完成日志到班级
     */
    public static final int CODE_30000100 = 30000100;
    /**
     * 尝试制作改为被激活的状态
     */
    public static final int CODE_30000107 = 30000107;
    /**
     * 完成日志结束
     */
    public static final int CODE_30000101 = 30000101;

    /**
     * 通知完成日志刷新
     */
    public static final int CODE_30000102 = 30000102;

    /**
     * 试做任务结束并刷新日志
     */
    public static final int CODE_30000103 = 30000103;

    /**
     * 通知免费试做刷新状态
     */
    public static final int CODE_30000104 = 30000104;

    /**
     * 返回首页主动刷新
     */
    public static final int CODE_30000105 = 30000105;

    /**
     * 前往添加班级完成日志
     */
    public static final int CODE_30000106 = 30000106;
    /**
     * 尝试制作改为被激活的状态
     */
    public static final int CODE_30000108 = 30000108;

    /**
     * 通知我的主页刷新
     */
    public static final int CODE_40000100 = 40000100;

    /**
     * 结束主页
     */
    public static final int CODE_40000101 = 40000101;

    /**
     * 家长端监听结果
     */
    public static final int CODE_50000100 = 50000100;

    /**
     * 启动复训
     */
    public static final int CODE_60000100 = 60000100;

    /**
     * 与 CODE_30000107 同值
     */
    public static final int CODE_30000107_ALIAS = 30000107;

    /**
     * 启动复训
     */
    public static final int CODE_60000101 = 60000101;
}
