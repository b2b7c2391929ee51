/*
 * Bridges OkHttp's background callbacks to an app-level HttpCallback on the Android main thread.
 * onFailure and onResponse classify each outcome: a 2xx body that Gson can map to SuperBean
 * becomes a SuccessDispatchTask, and most other outcomes become an ErrorDispatchTask carrying an
 * exception. Both kinds of task are posted to one shared static main-looper handler, so callbacks
 * run on the UI thread in the order they were posted. Error text travels as "message#code";
 * encodeError builds it, and decodeErrorCode and extractMessage split it. RequestCallBackAdapter
 * lets a typed ApiRequestCallBack sit behind the same string interface by parsing the body's
 * "data" field.
 */
package com.fenvolio.im.http2;

import android.os.Handler;
import android.os.Looper;

import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.xhttp.bean.SuperBean;
import com.fenvolio.im.v3.utils.AuthApi;

import com.google.gson.JsonSyntaxException;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A generic api callback implementation
 */
public class ApiCallback implements Callback {

    /**
     * Every instance shares this one handler on the main looper, so all dispatch tasks run on the
     * UI thread.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Negative codes are placed after the '#' in encoded error text, so decodeErrorCode can read
     * them back.
     */
    public interface ErrorCode {

        //网络故障分类成两个部分：-10000：表示网络层面没有连接成功 -10001：表示网络连接成功，但读取数据错误
        int ERROR_NETWORK = -10000;

        int ERROR_IO = -10001;

        /**
         * This code goes through onNetworkError when an IOException message contains "Canceled";
         * ErrorDispatchTask makes that choice.
         */
        int ERROR_CANCELED = -9999;
    }

    /**
     * The dispatch tasks and dialog listeners reach this field through their owner reference; the
     * tasks check it for null before they call it.
     */
    HttpCallback callback;

    public ApiCallback(HttpCallback callback) {
        this.callback = callback;
    }

    /**
     * Wraps the typed callback so that it receives decoded error codes and parsed data instead of
     * raw strings.
     */
    public ApiCallback(ApiRequestCallBack<?> callback) {
        this.callback = new RequestCallBackAdapter(callback);
    }

    /**
     * Receives the reply's "data" as T, the type argument its implementation names; onEnd follows
     * every outcome.
     */
    public interface ApiRequestCallBack<T> {

        void onSuccess(T data);

        void onError(int errorCode, String message);

        void onEnd();
    }

    /**
     * Hands the "text#code" errors on as code and text, and the body's "data" as the callback's
     * type.
     */
    static class RequestCallBackAdapter implements HttpCallback {

        final ApiRequestCallBack callback;

        RequestCallBackAdapter(ApiRequestCallBack<?> callback) {
            this.callback = callback;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onSuccess(String body) {
            Object data = null;
            try {
                JsonObject json = JsonParser.parseString(body).getAsJsonObject();
                // The type argument is read from the first interface of the callback's own class,
                // so that class must directly implement ApiRequestCallBack<Foo> with a concrete
                // Foo. Otherwise the cast or the index throws, the exception is caught and data
                // stays null. A body with no "data" member also yields null.
                Type type = ((ParameterizedType) callback.getClass().getGenericInterfaces()[0])
                        .getActualTypeArguments()[0];
                data = new Gson().fromJson(json.get("data"), type);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // onSuccess runs even when parsing failed, and then gets null; onEnd always follows.
            callback.onSuccess(data);
            callback.onEnd();
        }

        @Override
        public void onError(String message) {
            callback.onError(decodeErrorCode(message), extractMessage(message));
            callback.onEnd();
        }

        @Override
        public void onNetworkError(String message) {
            // Canceled-call errors reach the typed callback the same way as other errors, with
            // code -9999 after the '#'.
            onError(message);
        }
    }

    /**
     * For example, encodeError("请检查网络后重试", -10000) gives "请检查网络后重试#-10000".
     */
    public static String encodeError(String message, int code) {
        return message + "#" + code;
    }

    /**
     * Parses everything after the first '#', so "404#404" gives 404. Without a '#', indexOf
     * returns -1 and the whole string is parsed. Any parse failure or a null message returns -1.
     */
    public static int decodeErrorCode(String message) {
        try {
            int index = message.indexOf("#");
            return Integer.parseInt(message.substring(index + 1, message.length()));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return -1;
    }

    /**
     * Returns the text before the first '#'. With no '#', substring(0, -1) throws and null is
     * returned.
     */
    public static String extractMessage(String message){
        try {
            int index = message.indexOf("#");
            return message.substring(0,index);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }


    /**
     * Only tests that Gson can map the body to SuperBean; SuccessDispatchTask parses it again.
     */
    public static boolean isSuperBeanJson(String body){    // 若解析不报错则返回true，否则返回false
        try {   // superBean 解析出错的话，会有一个异常
            Gson gson2 = new Gson();
            gson2.fromJson(body, SuperBean.class);
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    private void postSuccess(String body) {
        MAIN_HANDLER.post(new SuccessDispatchTask(this, body));
    }

    private void postError(Exception error) {
        MAIN_HANDLER.post(new ErrorDispatchTask(this, error));
    }

    @Override
    public void onFailure(Call call, IOException e) {
        //当请求被取消后，不做网络请求错误回调。
        if(call!=null&&call.isCanceled()) {
            //此处剔除取消回调
            Logger.verbose("网络请求已取消");
        }else {
            postError(e);
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // isSuccessful covers status codes 200 to 299.
        if (response.isSuccessful()) {
            try {
                /** 此处着重捕获http中的response返回成功时，但是json解析错误的异常。 */
                String body = response.body().string();

                /** 此处对返回内容能否解析成bean做判断，解析失败时走错误回调。*/
                if (isSuperBeanJson(body)) {
                    postSuccess(body);              // 此处是onSuccess方法执行处
                } else {
                    // This IOException has no message, so ErrorDispatchTask sends it down its IO
                    // branch as ERROR_IO.
                    postError(new IOException());
                }

            }catch (JsonSyntaxException e){   /** 捕获json解析时所出现的异常*/
                e.printStackTrace();
                postError(new Exception(encodeError("response 解析错误", 1))); // 此处是onError方法执行处
            }

            catch (IOException e) {           /** IOException 输入输出异常*/
                postError(e);    // 此处是onError方法执行处
            }
        } else {
            // The status code serves as both text and code: 401 becomes "401#401", which
            // ErrorDispatchTask decodes to choose the token-expired message. requestAccessToken is
            // then called for every non-2xx status, not only for 401.
            postError(new HttpStatusException(encodeError(response.code() + "", response.code())));     // 此处是onError方法执行处
            AuthApi.requestAccessToken();

        }
    }
}
