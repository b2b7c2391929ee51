package com.fenvolio.im.common;

import android.util.Log;

import com.google.gson.Gson;

/**
 * 日志记录工具类
 */
public class LogUtil2 {

    /**
     * json数据显示
     *
     * @param tab 标签
     * @param obj json数据
     */
    public static void logJson(String tab, Object obj) {
        LogUtil2.logLong("", tab + "" + new Gson().toJson(obj));
    }

    /**
     * 默认标签日志输出
     *
     * @param msg msg数据
     */
    public static void logDefault(String msg) {
        LogUtil2.logLong("", msg);
    }

    /**
     * 详细日志处理
     *
     * @param tab 标签
     * @param msg msg数据
     */
    public static void logLong(String tab, String msg) {
        int strLength = msg.length();
        int start = 0;
        int end = 2001 - tab.length();
        //分段显示数据
        while (strLength > end) {
            Log.i(tab, msg.substring(start, end));
            msg = msg.substring(end);
            strLength = msg.length();
        }
        //显示剩下数据
        Log.i(tab, msg);
    }

}
