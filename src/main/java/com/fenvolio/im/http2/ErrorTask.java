/*
 * Runs on the main looper and turns the exception from a failed request into a message for the
 * HttpCallback, chosen by the exception's type. SocketException, UnknownHostException and
 * BusinessException all extend IOException, so they must be tested before the general IOException
 * branch, or they would get its message. Plain Exceptions built by CallbackWrapper reach the last
 * branch with their "msg#code" text. Two of those codes open a dialog in the current activity
 * instead of calling onError.
 */
package com.fenvolio.im.http2;

import android.util.Log;

import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.http2.CallbackWrapper.ErrorCodes;
import com.fenvolio.im.widget.dialog.MessageDialog;
import com.fenvolio.im.marktask.CurrentActivityHolder;

import java.io.IOException;
import java.net.SocketException;
import java.net.UnknownHostException;

class ErrorTask implements Runnable{
	final CallbackWrapper callback;
    final Exception error;
    ErrorTask(CallbackWrapper callback, Exception error) {
		super();
		this.callback = callback;
		this.error = error;
	}
	@Override
	public void run() {
		// With no callback the error is dropped silently.
		if (callback.callback != null) {
			if (error instanceof SocketException) {
				Log.d("result", String.valueOf(error.getLocalizedMessage()));
				callback.callback.onError(CallbackWrapper.withCode("请检查网络后重试",ErrorCodes.CODE_SOCKET));
			} else if (error instanceof HttpStatusException) {
				callback.callback.onError(error.getMessage());
			} else if (error instanceof UnknownHostException) {
				callback.callback.onError(CallbackWrapper.withCode("请检查网络后重试",ErrorCodes.CODE_UNKNOWN_HOST));//域名错误也属于网络不可用
			} else if (error instanceof ServerException) {
				callback.callback.onError(error.getMessage());
			} else if (error instanceof BusinessException) {
				callback.callback.onError(error.getMessage());
			} else if (error instanceof IOException) {
				// A message containing "Canceled" is sent to onNetworkError with CODE_CANCELED;
				// every other IOException goes to onError with CODE_IO.
				if(error.getMessage() != null && error.getMessage().contains("Canceled")){
					callback.callback.onNetworkError(CallbackWrapper.withCode("请检查网络后重试",ErrorCodes.CODE_CANCELED));
				}else{
					callback.callback.onError(CallbackWrapper.withCode("请检查网络后重试",ErrorCodes.CODE_IO));
				}
			} else {
				// Usually a "msg#code" string from CallbackWrapper.onResponse. parseCode returns
				// -1 for text it cannot parse, so such text goes straight to onError.
				String errMsg = error.getMessage();
				// 这两个错误码弹框提示，不直接回调错误
				if(CallbackWrapper.parseCode(errMsg) == -200000001
						|| CallbackWrapper.parseCode(errMsg) == -200000002) {
					// If the dialog cannot be built or shown, the full coded message is sent to
					// onError, so the caller still hears of the failure.
					try {
						new MessageDialog.Builder(CurrentActivityHolder.getInstance().getActivity())
								.setTitle("提交出错")
								.setMessage(CallbackWrapper.stripCode(errMsg))
								.setNegativeButton( "确定",
										new ReloginDialogListener(this))
								.create().show();
					}catch (Exception ex){
						Logger.verbose("出错了："+ex.toString());
						callback.callback.onError(errMsg);
					}
				} else {
					callback.callback.onError(errMsg);
				}
			}
		}
	}
}
