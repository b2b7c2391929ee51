package com.fenvolio.im.http2;

/**
 * Api接口调用回调
 */
public interface HttpCallback {
    /**
     * 回调 - 请求成功
     * @param body   http应答数据
     */
    void onSuccess(String body);

    /**
     * 回调 - 请求失败
     * @param error  错误信息
     */
    void onError(String error);

    /**
     * 回调 - 请求失败 - 网络请求被取消
     * @param error 错误信息
     */
    void onNetworkError(String error);
}
