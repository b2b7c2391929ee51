/*
 * Object whose @JavascriptInterface methods page script can call once an instance is registered
 * with a WebView. Each method logs the raw message at warn level and forwards it to the single
 * WebEventListener. Some methods drop the message and send only the event. nativeFun_toPay parses
 * the JSON to choose between the two payment events. WebView calls these methods on its own
 * background thread, not the UI thread, so listener code that touches views must switch threads
 * itself. The listener must be set before the page calls in.
 */
package com.ixnevel.h5.service;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.ixnevel.h5.callback.WebEventListener;

/**
 * 说明:js回调原生方法注册类
 * <br>
 */

public class JsBridge {
    public static final String BRIDGE_NAME = "WebNativeBridge";

    public static final String COMMENT_FUN_NAME = "commentFun";

    private static final String BRIDGE_LOG_TAG = "WebViewJavascriptBridge";

    /**
     * The only target of every bridge method. It is used without a null check, so it must be set
     * before any page call arrives.
     */
    private WebEventListener listener;

    /**
     * Private, so instances are obtained only through create.
     */
    private JsBridge() {
    }

    /**
     * 创建实例
     *
     * @return 实例
     */
    public static JsBridge create() {
        return new JsBridge();
    }

    /**
     * 清除监听
     */
    public void clearListener() {
        // After this, any bridge call from the page reaches a null listener.
        listener = null;
    }

    /**
     * h5(Web页面)通过调用此方法控制原生返回上一级页面/首页
     *
     * @param msg
     */
    @JavascriptInterface
    public void nativeFun_backToNative(String msg) {
        Log.w(BRIDGE_LOG_TAG, "nativeFun_backToNative: " + msg);
        listener.backToNativeEvent(msg);
    }

    /**
     * h5(Web页面)通过调用此方法控制原生取消评测页面的录音
     *
     * @param msg
     */
    @JavascriptInterface
    public void nativeFun_cancelRecord(String msg) {
        Log.w(BRIDGE_LOG_TAG, "nativeFun_cancelRecord: " + msg);
        // The page's message is only logged; the event carries no data.
        listener.cancelRecordEvent();
    }

    /**
     * h5(Web页面)通过调用此方法来控制原生控制导航颜色修改，状态栏颜色修改
     *
     * @param msg 色值 webView 选项卡色值
     */
    @JavascriptInterface
    public void nativeFun_changeColor(String msg) {
        Log.w(BRIDGE_LOG_TAG, "nativeFun_changeColor : " + msg);
        listener.nativeFunChangeColorEvent(msg);
    }

    /**
     * h5(Web页面)通过调用此方法可以控制原生顶部导航栏的显示或者隐藏
     *
     * @param msg
     */
    @JavascriptInterface
    public void nativeFun_controlBar(String msg) {
        Log.w(BRIDGE_LOG_TAG, "nativeFun_controlBar: " + msg);
        listener.nativeFunControlBarEvent(msg);
    }

    /**
     * h5(Web页面)通过调用此方法可以直接调用原生实现音频下载的方法
     *
     * @param msg
     */
    @JavascriptInterface
    public void nativeFun_downLoad(String msg) {
        Log.w(BRIDGE_LOG_TAG, "nativeFun_downLoad: " + msg);
        listener.downloadUrlsEvent(msg);
    }

    /**
     * h5(Web页面)通过调用此方法跳转至考试测评页面
     *
     * @param msg
     */
    @JavascriptInterface
    public void nativeFun_enterExam(String msg) {
        Log.w(BRIDGE_LOG_TAG, "nativeFun_enterExam: " + msg);
        listener.homeToExamEvent(msg);
    }

    /**
     * h5(Web页面)通过调用此方法跳转至考试测评详情页面
     *
     * @param msg
     */
    @JavascriptInterface
    public void nativeFun_enterExamDetails(String msg) {
        Log.w(BRIDGE_LOG_TAG, "nativeFun_enterExamDetails: " + msg);
        listener.homeToExamDetailsEvent(msg);
    }

    /**
     * h5(Web页面)通过调用此方法直接跳转到原生会员中心
     *
     * @param msg
     */
    @JavascriptInterface
    public void nativeFun_enterVipCenter(String msg) {
        Log.w(BRIDGE_LOG_TAG, "nativeFun_enterVipCenter: " + msg);
        listener.h5EnterVipCenterEvent(msg);
    }

    /**
     * h5(Web页面)通过调用此方法控制原生开始录音
     *
     * @param msg
     */
    @JavascriptInterface
    public void nativeFun_record(String msg) {
        Log.w(BRIDGE_LOG_TAG, "nativeFun_record: " + msg);
        listener.startRecordEvent(msg);
    }

    /**
     * h5(Web页面)通过调用此方法可以直接调用原生实现音频播放的方法
     *
     * @param msg
     */
    @JavascriptInterface
    public void nativeFun_sendUrl(String msg) {
        Log.w(BRIDGE_LOG_TAG, "nativeFun_sendUrl json: " + msg);
        // Maps the page's play request to playRecordEvent, passing the JSON on as is.
        listener.playRecordEvent(msg);
    }

    /**
     * h5(Web页面)通过调用此方法控制原生录音播放停止
     *
     * @param msg
     */
    @JavascriptInterface
    public void nativeFun_stopPlay(String msg) {
        Log.w(BRIDGE_LOG_TAG, "nativeFun_stopPlay json: " + msg);
        // Maps the page's stop-play request to pauseRecordEvent; the message is dropped.
        listener.pauseRecordEvent();
    }

    /**
     * h5(Web页面)通过调用此方法控制原生录音停止
     *
     * @param msg
     */
    @JavascriptInterface
    public void nativeFun_stopRecord(String msg) {
        Log.w(BRIDGE_LOG_TAG, "nativeFun_stopRecord: " + msg);
        // The message is logged but not passed on.
        listener.stopRecordEvent();
    }


    /**
     * h5(Web页面)通过调用此方法控制原生支付调用
     * <p>
     * 1 微信支付
     * <p>
     * 2 支付宝支付
     *
     * @param msg json 字符串对象
     */
    @JavascriptInterface
    public void nativeFun_toPay(String msg) {
        Log.w(BRIDGE_LOG_TAG, "nativeFun_toPay: " + msg);
        // msg must be a JSON object whose payWay is a string of digits, such as "1". A numeric
        // JSON value or a non-numeric string throws here.
        int payWay = Integer.parseInt((String) com.alibaba.fastjson.JSON.parseObject(msg).get("payWay"));
        // Any payWay other than 1 or 2 sends no event.
        if (payWay == 1) {
            listener.wxPayActionEvent(msg);
        } else if (payWay == 2) {
            listener.aliPayActionEvent(msg);
        }
    }

    /**
     * h5(Web页面)通过调用此方法控制原生端处理token 逻辑
     *
     * @param msg json 字符串对象
     */
    @JavascriptInterface
    public void nativeFun_tokenOverdue(String msg) {
        Log.w(BRIDGE_LOG_TAG, "nativeFun_tokenOverdue:" + msg);
        // The message is logged but not passed on.
        listener.tokenOutTimeEvent();
    }


    /**
     * Holds one listener; a new call replaces the previous one.
     */
    public void setListener(WebEventListener listener) {
        this.listener = listener;
    }
}
