/*
 * Receives the events that JsBridge forwards from page script, one method per bridge call. Most
 * methods get the page's raw JSON string unchanged. cancelRecordEvent, stopRecordEvent,
 * pauseRecordEvent and tokenOutTimeEvent get nothing. The two payment methods are chosen by the
 * payWay field.
 */
package com.ixnevel.h5.callback;

/**
 * WebView 交互事件接口
 */
public interface WebEventListener {
    void backToNativeEvent(String json);

    void cancelRecordEvent();

    void nativeFunChangeColorEvent(String json);

    void nativeFunControlBarEvent(String json);


    void downloadUrlsEvent(String json);

    void homeToExamEvent(String json);

    void homeToExamDetailsEvent(String json);

    void h5EnterVipCenterEvent(String json);

    void startRecordEvent(String json);

    void stopRecordEvent();

    void playRecordEvent(String json);

    void pauseRecordEvent();

    void tokenOutTimeEvent();

    void wxPayActionEvent(String json);

    void aliPayActionEvent(String json);

}
