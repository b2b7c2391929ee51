/*
 * Adapts an OkHttp Callback to an HttpCallback. Each response is read on OkHttp's thread, parsed
 * as a SuperBean, and sorted into success or failure by its result code. The outcome is posted to
 * the main looper as a SuccessTask or ErrorTask, which then calls the HttpCallback. Failure
 * messages built here carry a numeric code after a '#': withCode writes that format, and stripCode
 * and parseCode split it again.
 */
package com.fenvolio.im.http2;

import android.os.Handler;
import android.os.Looper;

import com.fenvolio.im.frame.xhttp.bean.SuperBean;
import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import java.io.IOException;

public class CallbackWrapper implements Callback {
    /**
     * One static handler bound to the main looper is shared by all instances, so every
     * HttpCallback method runs on the UI thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * May be null; SuccessTask and ErrorTask check it before calling and drop the result when it
     * is absent.
     */
    HttpCallback callback;
    public CallbackWrapper(HttpCallback callback) {
        super();
        this.callback = callback;
    }
    /**
     * Keeps the text before the first '#', or the whole string when there is none:
     * "timeout#-10001" gives "timeout". Null input throws inside the try, so the result is null.
     */
    public static String stripCode(String errMsg) {
    	try{
	    	int index = errMsg.indexOf('#');
	    	return errMsg.substring(0, index == -1? errMsg.length():index);
    	}catch (Exception ex){
    		ex.printStackTrace();
    	}
    	return null;
    }
    /** Names the callers use for {@link #stripCode}: the text before the first '#'. */
    public static String extractMessage(String errMsg) { return stripCode(errMsg); }
    public static String getErrorMessage(String errMsg) { return stripCode(errMsg); }
    public static String getMessage(String errMsg) { return stripCode(errMsg); }
    public static String parseError(String errMsg) { return stripCode(errMsg); }
    public static String parseErrorMessage(String errMsg) { return stripCode(errMsg); }
    public static String parseMessage(String errMsg) { return stripCode(errMsg); }
    public static String toErrorMessage(String errMsg) { return stripCode(errMsg); }
    public static String toMessage(String errMsg) { return stripCode(errMsg); }
    public static String toRequestError(String errMsg) { return stripCode(errMsg); }
    public static String unwrap(String errMsg) { return stripCode(errMsg); }
    public static String wrap(String errMsg) { return stripCode(errMsg); }
    public static String wrapError(String errMsg) { return stripCode(errMsg); }
    public static String wrapMessage(String errMsg) { return stripCode(errMsg); }
    /**
     * Only the raw body string is passed on; the parsed SuperBean is not kept.
     */
    private void postSuccess(final String body) {
        mainHandler.post(new SuccessTask(this,body));
    }
    @Override
    public void onFailure(Call call, IOException ex) {
        postFailure(ex);
    }
    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Any non-2xx status skips parsing; a 404 becomes the message "http404#404".
        if (response.isSuccessful()) {
            String body = null;
            try {
                // Reading the body can throw IOException, which the catch below forwards unchanged
                // so that ErrorTask maps it to a network message.
                body = response.body().string();
                SuperBean superBean = new Gson().fromJson(body, SuperBean.class);//拿到服务器默认Result封装
                // Gson returns null for an empty body, which is reported as a format error instead
                // of causing a NullPointerException below.
                if(superBean == null){
                    postFailure(new Exception("response 格式错误"));
                }else{
                    // A result of 1 or more counts as success.
                    if(superBean.getResult() >= 1){
                        postSuccess(body);
                    }else{
                        // The bounds are exclusive: -2500 goes to onSuccess, but -2000 and -3000
                        // fall through to failure.
                        if(superBean.getResult() > -3000 && superBean.getResult() < -2000){//该区间的错误码按成功交给调用方处理
                            postSuccess(body);
                        }else{
                            // Any other result, such as 0 with msg "x", becomes the plain
                            // Exception "x#0". ErrorTask handles it in its final branch.
                            postFailure(new Exception(withCode(superBean.getMsg(), superBean.getResult())));
                            superBean.getResult();
                        }
                    }
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
                // Invalid JSON is reported with code 1.
                postFailure(new Exception(withCode("response 解析错误", 1)));
            } catch (IOException e) {
                postFailure(e);
            }
        } else {
            postFailure(new Exception(withCode("http"+ response.code(), response.code())));
        }
    }

    private void postFailure(final Exception ex) {
        mainHandler.post(new ErrorTask(this,ex));
    }
    /**生成带错误码的错误信息*/
    public static String withCode(String msg,int code){
    	// withCode("http404", 404) gives "http404#404".
    	return msg+"#"+code;
    }
    /**
     * Codes that ErrorTask attaches when the failure is a local exception rather than a server
     * result.
     */
    public interface ErrorCodes {
    	int CODE_SOCKET = -10000;
		int CODE_IO = -10001;
		int CODE_UNKNOWN_HOST = -10002;
		int CODE_CANCELED = -9999;
	}
    /**
     * Parses the text after the first '#': "http404#404" gives 404. With no '#' the index is -1,
     * so the whole string is parsed and "42" gives 42. Null input, non-numeric text, or a second
     * '#' as in "a#b#3" ends in the catch and returns -1.
     */
    public static int parseCode(String errMsg) {
    	try{
	    	int index = errMsg.indexOf('#');
	    	return Integer.parseInt(errMsg.substring(index + 1, errMsg.length()));
    	}catch (Exception ex){
    		ex.printStackTrace();
    	}
    	return -1;
	}
    /** Names the callers use for {@link #parseCode}: the code after the first '#'. */
    public static int getCode(String errMsg) { return parseCode(errMsg); }
    public static int getErrorCode(String errMsg) { return parseCode(errMsg); }
    public static int getResultCode(String errMsg) { return parseCode(errMsg); }
}
