/*
 * Process-wide wrapper around one OkHttpClient, configured with HeaderInterceptor and 30 s
 * connect, 10 s read and 60 s write timeouts. Synchronous methods block and return a Response;
 * asynchronous ones enqueue a Callback, usually an ApiCallback, and mostly return the Call so it
 * can be cancelled. Bodies come as plain text, URL-encoded forms, multipart file-plus-field forms
 * or raw file streams, and ProgressWrapper wraps either the multipart body or the client to report
 * progress. RequestBuilder gathers a base URL, params, headers and a UrlFactory and sends through
 * postFormWithHeaders or enqueueRequest.
 */
package com.fenvolio.im.http2;

import android.util.Log;

import com.fenvolio.im.frame.util.Logger;

import com.fenvolio.im.net.progress.interceptor.ProgressWrapper;
import com.fenvolio.im.net.progress.listener.ProgressListener;
import com.fenvolio.im.v3.utils.CommonUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpManager {

    /**
     * Created lazily by getInstance under LOCK.
     */
    private static HttpManager instance = null;
    public static final MediaType TEXT_PLAIN = MediaType.parse("text/plain; charset=utf-8");
    /**
     * Used for the image parts in uploadImages and by both file request bodies.
     */
    static final MediaType IMAGE_PNG = MediaType.parse("image/png");
    private static final byte[] LOCK = new byte[0];
    private OkHttpClient client;

    private HttpManager() {
        // 设置拦截器
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new HeaderInterceptor());
        builder.build();
        // 设置超时时间
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(10, TimeUnit.SECONDS);
        builder.writeTimeout(60, TimeUnit.SECONDS);
        // Only this build, made after the timeouts are set, is stored.
        client = builder.build();
    }

    /**
     * Double-checked creation: the outer check skips locking once the instance exists, and the
     * inner check stops two racing threads from both constructing one.
     */
    public static HttpManager getInstance() {
        if (instance == null) {
            synchronized (LOCK) {
                if (instance == null) {
                    instance = new HttpManager();
                }
            }
        }
        return instance;
    }

    public OkHttpClient getClient() {
        return client;
    }

    // 执行GET请求
    public Response executeGet(String urlStr) throws Exception {
        Request request = new Request.Builder()
                                     .url(urlStr)
                                     .build();

        Response response = client.newCall(request).execute();
        return response;
    }

    /**
     * Sends a GET with no headers beyond the ones the interceptor adds.
     */
    public Call getAsync(String urlStr, Callback responseCallback) {
        Headers headers = new Headers.Builder().build();
        return enqueueRequest(urlStr, headers, responseCallback);
    }

    /**
     * Returns the enqueued Call so the caller can cancel it; an ApiCallback then stays silent, as
     * its onFailure shows.
     */
    public Call enqueueRequest(String urlStr, Headers headers, Callback responseCallback) {

        Logger.warn("result：" + urlStr);
        Request request = new Request.Builder()
                .url(urlStr)
                .headers(headers)
                .build();

        Call call = client.newCall(request);
        call.enqueue(responseCallback);
        return call;
    }

    /**
     * Reads param as key, value, key, value, and so on: buildJsonObject("id", 5, "name", "a")
     * gives {"id":5,"name":"a"}. Keys must be Strings. An odd count makes the last key's value
     * lookup throw ArrayIndexOutOfBoundsException, and only JSONException is caught.
     */
    public static JSONObject buildJsonObject(Object... param) {
        JSONObject o = new JSONObject();
        try {
            int size = param.length;
            for (int i = 0; i < size; i = i + 2) {
                o.put((String) param[i], param[i + 1]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return o;
    }

    /**
     * File parts are named file1, file2 and so on, starting at 1, unlike uploadFiles, which uses
     * file0, file1. A null or empty list and null params are skipped.
     */
    public Call postMultipart(List<String> filePathList, String urlStr, Map<String, String> params,
                               ProgressListener progressListener, Callback responseCallback) {

        Log.d("result", urlStr);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (filePathList != null && filePathList.size() > 0) {
            for (int i = 0; i < filePathList.size(); i++) {
                // Each file part is labelled multipart/form-data.
                builder.addFormDataPart("file" + (i + 1), new File(filePathList.get(i)).getName(), RequestBody.create(MediaType.parse("multipart/form-data"), new File(filePathList.get(i))));
            }
        }
        if (params != null) {
            for (String key : params.keySet()) {
                String value = params.get(key);
                builder.addFormDataPart(key, value);
            }
        }
        MultipartBody body = builder.build();
        Request request = new Request.Builder()
                .url(urlStr)
                .header("Content-Type", "application/json;charset=UTF-8")
                .post(ProgressWrapper.wrapRequestBody(body, progressListener))
                .build();
        Call call = client.newCall(request);
        client.newBuilder().writeTimeout(600, TimeUnit.SECONDS);
        call.enqueue(responseCallback);
        return call;
    }


    /**
     * Builds a GET request with no body, sent through a client wrapped by progressListener.
     */
    public Call getAsyncWithProgress(String urlStr, ProgressListener progressListener, Callback responseCallback) throws Exception {
        Logger.warn("result：" + urlStr);
        Request request = new Request.Builder()
                .url(urlStr)
                .build();
        // The field client is not reassigned; the wrapped client is used only for this one call.
        OkHttpClient client = ProgressWrapper.addProgressInterceptor(this.client, progressListener);
        Call call = client.newCall(request);
        call.enqueue(responseCallback);
        return call;
    }

    // 执行POST请求
    public Response postText(String urlStr, String text) throws Exception {
        Request request = new Request.Builder()
                .url(urlStr)
                .post(RequestBody.create(TEXT_PLAIN, text))
                .build();

        Response response = client.newCall(request).execute();
        return response;
    }

    /**
     * Unlike most async methods here, it returns no Call, so the caller cannot cancel the request.
     */
    public void postTextAsync(String urlStr, String text, Callback responseCallback) throws Exception {
        Logger.warn("result：" + urlStr);
        if (text != null) {
            Logger.warn("result：" + text);
        }else {
            Log.d("result", "空参数");
        }
        Request request = new Request.Builder()
                .url(urlStr)
                .post(RequestBody.create(TEXT_PLAIN, text))
                .build();

        client.newCall(request).enqueue(responseCallback);
    }

    /**
     * Same as postFormWithHeaders with an empty header set.
     */
    public Call postForm(String url, Map<String, String> postParams, Callback callback) {
        Headers headers = new Headers.Builder().build();
        return postFormWithHeaders(url, postParams, headers, callback);
    }

    /**
     * postParams must not be null, because its keys are iterated directly. Each pair is logged and
     * then added as a URL-encoded field.
     */
    public Call postFormWithHeaders(String url, Map<String, String> postParams, Headers headers, Callback callback) {
        Log.d("result", url);
        FormBody.Builder formBuilder = new FormBody.Builder();
        for (String key : postParams.keySet()) {
            String value = postParams.get(key);
            formBuilder.add(key, value);
            Log.d("result", key + " ---> " + value);
        }

        Request request = new Request.Builder()
                .url(url)
                .headers(headers)
                .post(formBuilder.build())
                .build();
        Call call = client.newCall(request);
        call.enqueue(callback);
        return call;
    }

    // 执行images上传请求
    public Response uploadImages(String urlStr, List<String> filePathList) throws Exception {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        // 添加上传的图片列表
        for (int i = 0; i < filePathList.size(); i++ ) {
            File file = new File(filePathList.get(i));
            builder.addFormDataPart("img" + i, file.getName(), RequestBody.create(IMAGE_PNG, file));
        }

        MultipartBody body = builder.build();
        Request request = new Request.Builder()
                .url(urlStr)
                .post(body)
                .build();

        Response response = client.newCall(request).execute();
        return response;
    }

    // 执行文件上传请求
    public Response uploadFile(String urlStr, File file) throws Exception {
        FileUploadRequestBody filePost = new FileUploadRequestBody(file);
        Request request = new Request.Builder()
                .url(urlStr)
                .post(filePost)
                .build();

        Response response = client.newCall(request).execute();
        return response;
    }

    // 执行文件上传请求 - 异步
    public void uploadFileAsync(String urlStr, File file, Callback responseCallback) throws Exception {
        FileCopyRequestBody filePost = new FileCopyRequestBody(file);
        Request request = new Request.Builder()
                .url(urlStr)
                .post(filePost)
                .build();

        client.newCall(request).enqueue(responseCallback);
    }

    /**
     * A null or missing file leaves the list empty, so the request still goes out carrying only
     * the form fields. The Call from uploadFiles is not returned.
     */
    public void uploadSingleFile(File file, String url, Map<String, String> postParams, ProgressListener progressListener, Callback callback) {
        List<String> fileList = new ArrayList<>();
        if (file != null && file.exists()) {
            fileList.add(file.getAbsolutePath());
        }
        uploadFiles(fileList, url, postParams, progressListener, callback);
    }

    /**
     * File parts are named file0, file1 and so on, and carry no media type.
     */
    public Call uploadFiles(List<String> filePathList, String url, Map<String, String> postParams,
                             ProgressListener progressListener, Callback responseCallback) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (filePathList!=null && filePathList.size() > 0) {
            for (int i = 0; i < filePathList.size(); i++) {
                builder.addFormDataPart("file" + i, new File(filePathList.get(i)).getName(), RequestBody.create(null, new File(filePathList.get(i))));
            }
        }
        if (postParams!=null) {
            for (String key : postParams.keySet()) {
                String value = postParams.get(key);
                builder.addFormDataPart(key, value);
            }
        }

        MultipartBody body = builder.build();
        Request request = new Request.Builder()
                .url(url)
                .post(ProgressWrapper.wrapRequestBody(body, progressListener))
                .build();

        Call call = client.newCall(request);
        client.newBuilder().writeTimeout(600, TimeUnit.SECONDS);

        call.enqueue(responseCallback);

        return call;
    }

    /**
     * Sends a single file under a field name the caller chooses; filePath must not be null.
     */
    public Call uploadFileWithField(String fileField, String filePath,
                                    String url, Map<String, String> postParams,
                                    ProgressListener progressListener, Callback responseCallback) {
        Log.d("result", url);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart(fileField, new File(filePath).getName(), RequestBody.create(null, new File(filePath)));
        if (postParams!=null) {
            for (String key : postParams.keySet()) {
                String value = postParams.get(key);
                builder.addFormDataPart(key, value);
            }
        }

        MultipartBody body = builder.build();
        Request request = new Request.Builder()
                .url(url)
                .post(ProgressWrapper.wrapRequestBody(body, progressListener))
                .build();

        Call call = client.newCall(request);
        client.newBuilder().writeTimeout(600, TimeUnit.SECONDS);

        call.enqueue(responseCallback);

        return call;
    }

    /**
     * Follows the same pairing rules as buildJsonObject but returns the serialized text, so ("a",
     * 1) gives {"a":1}.
     */
    public static String buildJsonString(Object... param) {
        JSONObject o = new JSONObject();
        try {
            int size = param.length;
            for (int i = 0; i < size; i = i + 2) {
                o.put((String) param[i], param[i + 1]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return o.toString();
    }


    /**
     * 用于通过BaseUrl创建请求的创建者
     */
    public static class RequestBuilder {
        /**
         * Both enqueue methods require it; enqueuePost sends its form to this URL as is.
         */
        private String baseUrl;
        /**
         * Passed to the factory together with pathParams; DefaultUrlFactory ignores it.
         */
        private String path;
        private Object[] pathParams;
        private UrlFactory urlFactory = new DefaultUrlFactory();
        /**
         * Starts empty; setHeaders replaces it as a whole.
         */
        private Headers headers = new Headers.Builder().build();
        /**
         * buildUrl supplies the GET URL, and buildParams supplies the POST form fields.
         */
        public interface UrlFactory {
            String buildUrl(String baseUrl, String path, Object... params);
            Map<String, String> buildParams(String path, Object... params);
        }

        public RequestBuilder setPathParams(String path, Object... pathParams) {
            this.pathParams = pathParams;
            this.path = path;
            return this;
        }

        public RequestBuilder setBaseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public RequestBuilder setUrlFactory(UrlFactory urlFactory) {
            this.urlFactory = urlFactory;
            return this;
        }

        /**
         * Posts a form to baseUrl itself, with the factory's params as the fields.
         */
        public Call enqueuePost(Callback responseCallback) {
            // Both checks run when the request is sent, since setBaseUrl and setUrlFactory accept
            // null.
            if (baseUrl == null) throw new IllegalArgumentException("BaseUrl 不能为空！！！");
            if (urlFactory == null) throw new IllegalArgumentException("没有UrlFactory实现");
            return HttpManager.getInstance().postFormWithHeaders(baseUrl, urlFactory.buildParams(path, pathParams), headers, responseCallback);
        }

        /** The names the callers use for {@link #enqueuePost}. */
        public Call enqueue(Callback responseCallback) {
            return enqueuePost(responseCallback);
        }

        public Call enqueue2(Callback responseCallback) {
            return enqueuePost(responseCallback);
        }

        /**
         * Sends a GET to the factory's URL with the builder's headers.
         */
        public Call enqueueGet(Callback responseCallback) {
            if (baseUrl == null) throw new IllegalArgumentException("BaseUrl 不能为空！！！");
            if (urlFactory == null) throw new IllegalArgumentException("没有UrlFactory实现");
            return HttpManager.getInstance().enqueueRequest(urlFactory.buildUrl(baseUrl,path, pathParams), headers, responseCallback);
        }

        /**
         * Takes name/value pairs, and the loop stops at length - 1, so a trailing unpaired name is
         * dropped: ("a", "1", "b") sets only a: 1. Values must be Strings. A null or empty call
         * keeps the previous headers.
         */
        public RequestBuilder setHeaders(Object... headerParam) {
            if (headerParam != null && headerParam.length > 0) {
                Headers.Builder builder = new Headers.Builder();
                for (int i = 0; i < headerParam.length - 1; i = i + 2) {
                    builder.add((String) headerParam[i], (String) headerParam[i + 1]);
                }
                headers = builder.build();
            }
            return this;
        }

        /**
         * 默认的UrlFactory实现
         */
        public static class DefaultUrlFactory implements UrlFactory {
            /**
             * path is ignored; both methods pass only params on to CommonUtils.
             */
            @Override
            public String buildUrl(String baseUrl, String path, Object... params) {
                return baseUrl + CommonUtils.buildQuery(params);
            }
            @Override
            public Map<String, String> buildParams(String path, Object... params) {
                return CommonUtils.buildParams(params);
            }
        }
    }

}
