/*
 * Runs on the main thread and turns a failure exception into at most one HttpCallback call. It
 * first dismisses any dialog the session holds, then picks a branch by exception type. The order
 * of the checks matters: SocketException and HttpStatusException are both IOExceptions and must be
 * matched before the generic IOException branch, or they would get the plain IO message. A
 * TokenInvalidException sends a broadcast instead of calling back.
 */
package com.fenvolio.im.http2;

import android.content.Intent;
import android.util.Log;

import com.fenvolio.im.frame.C2HW_Application;
import com.fenvolio.im.frame.callback.SessionManager;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.net.http.exception.TokenInvalidException;
import com.fenvolio.im.widget.dialog.MessageDialog;
import com.fenvolio.im.marktask.CurrentActivityHolder;

import java.io.IOException;
import java.net.SocketException;

class ErrorDispatchTask implements Runnable {

    final ApiCallback owner;
    final Exception error;

    ErrorDispatchTask(ApiCallback owner, Exception error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public void run() {
        // The session's dialog is dismissed and cleared before any dispatch, and this happens even
        // when the callback is null.
        if(SessionManager.getSession(C2HW_Application.getAppContext()).dialog !=null){
            SessionManager.getSession(C2HW_Application.getAppContext()).dialog.cancel();
            SessionManager.getSession(C2HW_Application.getAppContext()).dialog = null;
        }
        if (owner.callback != null) {
            if (error instanceof SocketException) {
                Log.d("result", String.valueOf(error.getLocalizedMessage()));
                owner.callback.onError(ApiCallback.encodeError("请检查网络后重试", ApiCallback.ErrorCode.ERROR_NETWORK));
            }
            else if (error instanceof HttpStatusException) {
                // For example, "401#401" decodes to 401 and is replaced by fixed text that carries
                // no "#code" part; every other status passes on its encoded message.
                if (ApiCallback.decodeErrorCode(error.getMessage()) == 401) {
                    owner.callback.onError("Token过期，请刷新重试");
                } else {
                    owner.callback.onError(error.getMessage());
                }
            }
            else if (error instanceof TokenInvalidException){
                // This branch calls no callback method.
                Intent intent = new Intent("token_invalid");
                C2HW_Application.getAppContext().sendBroadcast(intent);
            }
            else if (error instanceof IOException ) {
                // A message containing "Canceled" goes to onNetworkError with ERROR_CANCELED.
                // Every other IOException, including the message-less one raised for a
                // non-SuperBean body, becomes ERROR_IO.
                if(error.getMessage() != null &&  error.getMessage().contains("Canceled")) {
                    owner.callback.onNetworkError(ApiCallback.encodeError("请检查网络后重试", ApiCallback.ErrorCode.ERROR_CANCELED));
                }else {
                    owner.callback.onError(ApiCallback.encodeError("请检查网络后重试", ApiCallback.ErrorCode.ERROR_IO));
                }
            }
            else {
                String errMsg = error.getMessage();
                /** 对这两种错误码，此处统一弹出错误对话框*/
                if(ApiCallback.decodeErrorCode(errMsg)== -200000001||ApiCallback.decodeErrorCode(errMsg)== -200000002){
                    try {
                        MessageDialog.Builder builder = new MessageDialog.Builder(CurrentActivityHolder.getInstance().getActivity());
                        builder.setTitle("提交出错")
                                .setMessage(ApiCallback.extractMessage(errMsg))
                                .setPositiveButton("确定", new ErrorDialogListener(this))
                                .create().show();
                    }catch (Exception e){
                        // If there is no activity to host the dialog or showing it throws, the
                        // full encoded error is reported directly.
                        Logger.verbose("出错了："+e.toString());
                        owner.callback.onError(errMsg);
                    }
                }else {
                    owner.callback.onError(errMsg);
                }
            }
        }
    }
}
