/*
 * Stands in for Umeng push's IUmengRegisterCallback: the outcome of PushAgent.register.
 */
package com.umeng.message;

public interface IUmengRegisterCallback {

    void onSuccess(String deviceToken);

    void onFailure(String errorCode, String errorMessage);
}
